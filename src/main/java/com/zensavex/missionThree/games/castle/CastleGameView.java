/*
 * Plays one round of the castle game. Each round creates a number of pieces with distinct widths
 * and colours, shuffles them and tilts them at random angles in the upper row. Each tap moves a
 * piece to the tower, where the most recently tapped piece is drawn on top. Once every piece has
 * moved, the tap order is checked for non-increasing width. A correct tower reports success and
 * asks the container for the next round; a wrong one reports an error and replays the same level.
 * setLevel and setContainer must be called before startRound.
 */
package com.zensavex.missionThree.games.castle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;
import com.zensavex.missionTwo.games.common.GameContainerView;
import com.zensavex.model.Level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CastleGameView extends LinearLayout {


    private GameContainerView container;

    @InjectView(R.id.castle_initial_pieces)
    LinearLayout initialPieces;

    @InjectView(R.id.castle_final_pieces)
    LinearLayout finalPieces;

    /**
     * Indexed by piece position, like PIECES_SIZES, so a level with more than five items runs past
     * the end of these arrays.
     */
    private int PIECES_BACKGROUNDS[] = new int[]{
            R.drawable.castle_piece_background_red,
            R.drawable.castle_piece_background_blue,
            R.drawable.castle_piece_background_pink,
            R.drawable.castle_piece_background_green,
            R.drawable.castle_piece_background_orange};

    /**
     * getMaxSize takes the last entry as the widest, and isOrderOk uses it as the starting bound.
     */
    private int PIECES_SIZES[] = new int[]{
            R.dimen.castle_piece_size_01,
            R.dimen.castle_piece_size_02,
            R.dimen.castle_piece_size_03,
            R.dimen.castle_piece_size_04,
            R.dimen.castle_piece_size_05};

    private int PIECES_HEIGHT = R.dimen.castle_piece_height;

    private int numberOfPieces;
    /**
     * pieces holds the whole round, while movedPieces holds the pieces in the order they were
     * tapped; that order is what isOrderOk judges.
     */
    private List<CastlePieceView> pieces = new ArrayList<CastlePieceView>();
    private List<CastlePieceView> movedPieces = new ArrayList<CastlePieceView>();

    public CastleGameView(Context context) {
        super(context);
        initView();
    }

    public CastleGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CastleGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The layout must be inflated before injection, because the injected rows live inside it.
     */
    private void initView() {
        inflateView();
        getViewReferences();
    }

    private void inflateView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.castle_game_view, this, true);
    }

    private void getViewReferences() {
        ButterKnife.inject(this);
    }

    public void setLevel(Level level) {
        this.numberOfPieces = level.getItems();
    }

    public void setContainer(GameContainerView container) {
        this.container = container;
    }

    public void startRound() {
        removeAllPieces();
        addPiecesToContainer();
    }

    private void removeAllPieces() {
        initialPieces.removeAllViews();
        finalPieces.removeAllViews();
        // Removing a list from itself empties it; addPiecesToContainer then replaces pieces with a
        // new list anyway.
        pieces.removeAll(pieces);
        movedPieces.removeAll(movedPieces);
    }

    private void addPiecesToContainer() {
        pieces = createShuffledPieces();
        for (View piece : pieces) {
            initialPieces.addView(piece);
        }
    }

    private List<CastlePieceView> createShuffledPieces() {
        List<CastlePieceView> pieces = new ArrayList<CastlePieceView>();
        for (int i = 0; i < numberOfPieces; i++) {
            CastlePieceView piece = createPieceForPosition(i);
            pieces.add(piece);
        }
        // Shuffling keeps the upper row's order from showing the answer.
        Collections.shuffle(pieces);
        return pieces;
    }

    @NonNull
    private CastlePieceView createPieceForPosition(int i) {
        CastlePieceView piece = new CastlePieceView(getContext());
        // Position i gets size i and colour i, so a piece's width alone tells which position it
        // came from.
        piece.setSizeResId(PIECES_SIZES[i], PIECES_HEIGHT);
        piece.setBackgroundResId(PIECES_BACKGROUNDS[i]);
        piece.setOnClickListener(onPieceClickListener);
        piece.rotate();
        return piece;
    }

    private OnClickListener onPieceClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            movePieceToFinalPosition((CastlePieceView) view);
            // Removing the listener stops a moved piece from being tapped again and added to
            // movedPieces twice.
            view.setOnClickListener(null);

            // This branch runs once per round, on the tap that moves the last piece.
            if (movedPieces.size() == numberOfPieces) {
                checkOrderAndShowFeedback();
            }
        }
    };

    private void movePieceToFinalPosition(CastlePieceView piece) {
        movedPieces.add(piece);
        ((ViewGroup) piece.getParent()).removeView(piece);
        piece.putStraight();
        // The tower is cleared and rebuilt from movedPieces each time. After taps A, B, C it shows
        // C, B, A from top to bottom, so the first tap sits at the base.
        finalPieces.removeAllViews();
        addPiecesToFinalPositionInReverseOrder();
    }

    private void addPiecesToFinalPositionInReverseOrder() {
        List<View> reverseOrder = new ArrayList<View>(movedPieces);
        Collections.reverse(reverseOrder);
        for (View view : reverseOrder) {
            finalPieces.addView(view);
        }
    }

    private void checkOrderAndShowFeedback() {
        if (isOrderOk()) {
            container.answerOk();
            container.showSuccessFeedback(new GameContainerView.OnFeedbackEndsListener() {
                @Override
                public void onFeedbackEnds() {
                    container.nextRound();
                }
            });
        } else {
            container.answerError();
            container.showFailureFeedback(new GameContainerView.OnFeedbackEndsListener() {
                @Override
                public void onFeedbackEnds() {
                    // A failed tower replays the same level, with a new shuffle and new angles,
                    // because startRound rebuilds every piece.
                    reloadGame();
                }
            });
        }
    }

    private void reloadGame() {
        startRound();
    }

    /**
     * Widths in tap order must never increase. Widths 50, 40, 40 pass, since equal widths are
     * allowed, while 40 then 50 fails at the second piece because 50 > 40.
     */
    private boolean isOrderOk() {
        int currentMax = getMaxSize();
        for (CastlePieceView piece : movedPieces) {
            if (piece.getPieceWidth() > currentMax) {
                return false;
            } else {
                currentMax = piece.getPieceWidth();
            }
        }
        return true;
    }

    private int getMaxSize() {
        return getResources().getDimensionPixelSize(PIECES_SIZES[PIECES_SIZES.length - 1]);
    }
}

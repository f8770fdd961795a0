/*
 * A full-screen overlay that shows the ranking of a single mission. The constructor inflates the
 * layout, binds the views with ButterKnife and gives both lists an empty adapter. It then hooks
 * the buttons to the hosting Ranking activity and finally loads the data. loadRankingsArray parses
 * Ranking.xml from the app's files directory and picks the RankingBean of this mission. It turns
 * that bean's partners and users into string maps, keyed by kNAME/kVOTES and by
 * RankingUsersAdapter's constants, and hands them to the adapters. The context passed in must be a
 * Ranking activity, and the adapters must exist before any data is shown.
 */
package com.zensavex.miniviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zensavex.R;
import com.zensavex.Ranking;
import com.zensavex.beans.PartnershipBean;
import com.zensavex.beans.RankingBean;
import com.zensavex.beans.UserRankingBean;
import com.zensavex.model.Mission;
import com.zensavex.parsers.RankingParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class RankingMision extends RelativeLayout
{
    /**
     * Map keys for partner rows; RankingPartnersAdapter.onBindViewHolder reads the same keys, so
     * renaming one side breaks the other.
     */
    public static final String kNAME = "name";
    public static final String kVOTES = "votes";

    @InjectView(R.id.backToRankingButton1)
    Button backToRankingButton1;

    @InjectView(R.id.backToRankingButton2)
    Button backToRankingButton2;

    @InjectView(R.id.twitterButton)
    Button twitterButton;

    @InjectView(R.id.facebookButton)
    Button facebookButton;

    @InjectView(R.id.numeroUsuariosTextView)
    TextView numeroUsuariosTextView;

    @InjectView(R.id.premioTextView)
    TextView premioTextView;

    @InjectView(R.id.ranking_partners_recycler_view)
    RecyclerView partnersRecyclerView;

    @InjectView(R.id.ranking_users_recycler_view)
    RecyclerView usersRecyclerView;

    /**
     * Created in setUpRecyclerViews; showPartners and showUsers replace their lists instead of
     * creating new adapters.
     */
    RankingUsersAdapter usersAdapter;
    RankingPartnersAdapter partnersAdapter;
    private Context mainContext;
    /**
     * Holds every ranking parsed from the file, not just the one shown; it is reassigned on each
     * loadRankingsArray call.
     */
    private ArrayList<RankingBean> rankingsArray;
    /**
     * One-based mission number, used both to pick the button background and to build the Mission
     * whose description is matched.
     */
    private int missionId;

    /**
     * Indexed by missionId - 1, so the six entries cover missions 1 to 6; for example mission 3
     * uses index 2, the third drawable. Any other id throws ArrayIndexOutOfBoundsException in the
     * constructor.
     */
    private int[] missionBtnBackgrounds = new int[] { R.drawable.pacientes_jugamos_ranking_boton_misionjuguemosvolver_phone,
            R.drawable.mision_entrenemos,
            R.drawable.pacientes_jugamos_ranking_boton_misionsiguiendo,
            R.drawable.pacientes_jugamos_ranking_boton_misionparticipemos,
            R.drawable.pacientes_jugamos_ranking_boton_misioncontinuemos,
            R.drawable.pacientes_jugamos_ranking_boton_misionpractiquemos };

    /**
     * The cast below throws ClassCastException if context is not a Ranking activity.
     */
    public RankingMision(Context context, final int missionId)
    {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.rankingmision, this);

        mainContext = context;
        final Ranking ranking = (Ranking) mainContext;

        // Gives the overlay its own empty click listener, so touches on its blank areas stop here.
        disableClickOnBehindView();

        // Must follow the inflate call, because the views must exist before they can be found. It
        // must also precede setUpRecyclerViews and the listener setup, which use the injected
        // fields.
        ButterKnife.inject(this);

        setUpRecyclerViews();

        // Both back buttons do the same thing and ask the activity to take this overlay off
        // screen.
        backToRankingButton1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ranking.removeRankingMision();
            }

        });

        // Stored before loadRankingsArray runs, because that method compares each ranking against
        // this mission.
        this.missionId = missionId;
        int missionIndex = missionId - 1;

        backToRankingButton2.setBackgroundResource(missionBtnBackgrounds[missionIndex]);
        backToRankingButton2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ranking.removeRankingMision();
            }

        });

        twitterButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ((Ranking) mainContext).loginToTwitter();
            }

        });

        facebookButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ((Ranking) mainContext).postToWallFacebook();

            }

        });

        // Runs last, because showing data goes through the adapters and views set up above.
        loadRankingsArray();
    }

    /**
     * Scans the rankings in file order and shows only the first whose mission text equals the
     * tracking description of Mission(missionId). If none match, the text views keep their layout
     * text and both lists stay empty. Being public, it can be called again to reread the file and
     * refresh the display.
     */
    public void loadRankingsArray()
    {
        RankingParser parseRanking = new RankingParser();
        rankingsArray = parseRanking.getLisRanking(mainContext.getFilesDir() + "/Ranking.xml");

        for (RankingBean rankingBean : rankingsArray) {
            String rankingMission = rankingBean.getMission();
            String missionToShow = new Mission(missionId).getTrackingDescription();

            // A ranking whose mission is null throws NullPointerException here.
            if (rankingMission.equals(missionToShow)) {
                showRankingData(rankingBean);
                break;
            }
        }
    }

    private void showRankingData(RankingBean rankingBean)
    {
        showUsersNumber(rankingBean);
        showPrize(rankingBean);
        showPartners(rankingBean);
        showUsers(rankingBean);
    }

    private void showUsersNumber(RankingBean rankingBean)
    {
        // The format string gets two arguments in this order: the mission text, then the number of
        // users in it.
        String numberOfUsers = String.format(getResources().getString(R.string.ranking_number_of_users), rankingBean.getMission(),
                rankingBean.getUsersinmission());
        numeroUsuariosTextView.setText(numberOfUsers);
    }

    private void showPrize(RankingBean rankingBean)
    {
        String prize = String.format(getResources().getString(R.string.ranking_prize), rankingBean.getPremio());
        premioTextView.setText(prize);
    }

    private void showPartners(RankingBean rankingBean)
    {
        ArrayList<PartnershipBean> partnerShipsArray = rankingBean.getPartnerShip();
        partnersAdapter.setPartners(getPartnersToShow(partnerShipsArray));
    }

    private void showUsers(RankingBean rankingBean)
    {
        List<UserRankingBean> usersRankingArray = rankingBean.getUsers();
        usersAdapter.setUsers(getUsersToShow(usersRankingArray));
    }

    /**
     * Builds one map per partner, in the same order, with the name under kNAME and the votes under
     * kVOTES. An empty list gives an empty result and an empty partners list on screen.
     */
    private List<Map<String, String>> getPartnersToShow(ArrayList<PartnershipBean> partners)
    {
        List<Map<String, String>> partnersToShow = new ArrayList<Map<String, String>>();

        for (PartnershipBean partner : partners) {
            Map<String, String> partnerToShow = new HashMap<String, String>();

            partnerToShow.put(kNAME, partner.getName());
            partnerToShow.put(kVOTES, partner.getVotes());
            partnersToShow.add(partnerToShow);
        }

        return partnersToShow;
    }

    /**
     * Each user becomes a map under RankingUsersAdapter's four keys. The PRIZE entry holds the
     * user's partnership value, which the row shows as its prize.
     */
    private List<HashMap<String, String>> getUsersToShow(List<UserRankingBean> users)
    {
        List<HashMap<String, String>> usersToShow = new ArrayList<HashMap<String, String>>();

        for (UserRankingBean user : users) {
            HashMap<String, String> userToShow = new HashMap<String, String>();

            userToShow.put(RankingUsersAdapter.NAME, user.getUser());
            userToShow.put(RankingUsersAdapter.AVATAR, user.getAvatarResName());
            userToShow.put(RankingUsersAdapter.FINISHED_GAMES, user.getFinishedgames());
            userToShow.put(RankingUsersAdapter.PRIZE, user.getPartnership());
            usersToShow.add(userToShow);
        }

        return usersToShow;
    }

    /**
     * Each list gets a default, vertical LinearLayoutManager and an adapter that starts with no
     * items.
     */
    private void setUpRecyclerViews()
    {
        partnersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        partnersAdapter = new RankingPartnersAdapter();
        partnersRecyclerView.setAdapter(partnersAdapter);

        usersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        usersAdapter = new RankingUsersAdapter();
        usersRecyclerView.setAdapter(usersAdapter);
    }

    // Consumes clicks so they don't reach the views underneath this overlay
    private void disableClickOnBehindView()
    {
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view)
            {
            }

        });
    }

}

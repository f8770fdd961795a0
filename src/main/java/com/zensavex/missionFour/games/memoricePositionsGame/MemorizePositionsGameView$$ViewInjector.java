/*
 * Binds the sixteen cell views of the memory board to a MemorizePositionsGameView. Every cell gets
 * a click listener that forwards to clickOnCell, and then all sixteen cells are gathered into
 * memoryCells. inject must run after the board layout has been inflated into source, because each
 * lookup fails when its id is absent. The list order, memory_view01 through memory_view16, fixes
 * each cell's index, which the view then stores as the cell's tag and uses to index its spot
 * arrays. reset drops the list but leaves the click listeners on the views.
 */
package com.zensavex.missionFour.games.memoricePositionsGame;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensavex.R;

/**
 * Holds only static methods; ButterKnife.inject finds this class by name, as the target class name
 * followed by $$ViewInjector.
 */
public class MemorizePositionsGameView$$ViewInjector {
    /**
     * For a custom view target, source is the view itself, as ButterKnife.inject(this) passes it.
     * target is final so the anonymous listeners can capture it, and each cell keeps a reference
     * to the target through its listener.
     */
    public static void inject(ButterKnife.Finder finder, final MemorizePositionsGameView target, Object source) {
        // Reused for all sixteen click bindings, since each view is needed only until its listener
        // is set.
        View view;
        // findRequiredView throws when no view with this id exists under source, and the quoted
        // text names the binding in that error.
        view = finder.findRequiredView(source, R.id.memory_view01, "method 'clickOnCell'");
        // DebouncingOnClickListener ignores a click that comes before the main thread has run
        // again after the previous handled click, so a rapid double tap counts once toward
        // guessedSpotsCount.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // p0 is the clicked cell itself, and clickOnCell reads its tag, so tags must
                    // be set before any click arrives; the view sets them right after inject
                    // returns.
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        // Each further block repeats this binding for the next id; a cell left out here would
        // never reach clickOnCell.
        view = finder.findRequiredView(source, R.id.memory_view02, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view03, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view04, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view05, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view06, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        // memory_view07 sits at index 6 of memoryCells, so a click here works on slot 6 of the
        // spot arrays.
        view = finder.findRequiredView(source, R.id.memory_view07, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view08, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view09, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view10, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view11, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view12, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view13, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view14, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.memory_view15, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        // The last cell takes index 15, the highest slot in arrays of CELL_COUNT entries.
        view = finder.findRequiredView(source, R.id.memory_view16, "method 'clickOnCell'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOnCell(
                                p0
                        );
                    }
                });
        // listOf keeps argument order, so index i holds memory_view(i+1); for example
        // memory_view10 lands at index 9. The sixteen entries must match CELL_COUNT in the view,
        // which reads memoryCells.get(i) for every slot of its spot arrays.
        target.memoryCells = ButterKnife.Finder.listOf(
                finder.findRequiredView(source, R.id.memory_view01, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view02, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view03, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view04, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view05, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view06, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view07, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view08, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view09, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view10, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view11, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view12, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view13, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view14, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view15, "memoryCells"),
                finder.findRequiredView(source, R.id.memory_view16, "memoryCells")
        );
    }

    /**
     * Clears only the list reference; the listeners set by inject stay on the cells.
     */
    public static void reset(MemorizePositionsGameView target) {
        target.memoryCells = null;
    }
}

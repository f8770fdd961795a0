/*
 * Holds a shuffled list of panda flags and a cursor that moves one slot for each bear shown.
 */
package com.zensavex.missionThree.games.pandas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PandaBearsGameLogic {

    private List<Boolean> bears;
    private int bearIndex;

    public PandaBearsGameLogic(int bears, int pandas) {
        this.bears = createBears(bears, pandas);
        bearIndex = 0;
    }

    private static List<Boolean> createBears(int bears, int pandas) {
        List<Boolean> bearList = new ArrayList<Boolean>();
        int i;
        for (i = 0; i < pandas; i++) {
            bearList.add(true);
        }
        // Starts from the panda count, so pandas >= bears adds no plain bears; bears 5, pandas 2
        // gives two true and three false before the shuffle.
        for (i = bearList.size(); i < bears; i++) {
            bearList.add(false);
        }
        Collections.shuffle(bearList);
        return bearList;
    }

    public void nextBear() {
        bearIndex++;
    }

    public boolean isPanda() {
        // Throws IndexOutOfBoundsException once nextBear has moved the cursor past the end of the
        // list.
        return bears.get(bearIndex);
    }
}

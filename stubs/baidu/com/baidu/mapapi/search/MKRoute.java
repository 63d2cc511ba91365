// Stand-in for the Baidu map SDK's MKRoute: the steps of one route. Not Baidu's code.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKRoute {
    final ArrayList<MKStep> steps = new ArrayList<>();

    public int getNumSteps() { return steps.size(); }

    public MKStep getStep(int i) { return steps.get(i); }
}

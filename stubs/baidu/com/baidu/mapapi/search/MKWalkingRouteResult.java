// Stand-in for the Baidu map SDK's MKWalkingRouteResult: plans plus the resolved start and end. Not Baidu's code.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKWalkingRouteResult {
    final ArrayList<MKRoutePlan> plans = new ArrayList<>();
    MKPlanNode start, end;

    public MKRoutePlan getPlan(int i) { return plans.get(i); }

    public int getNumPlan() { return plans.size(); }

    public MKPlanNode getStart() { return start; }

    public MKPlanNode getEnd() { return end; }
}

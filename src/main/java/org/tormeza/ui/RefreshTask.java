/*
 * Reloads the fragment's saved bikes and reposts itself on owner.handler every 120000 ms, two
 * minutes, for as long as owner.loading is true.
 */
package org.tormeza.ui;

class RefreshTask implements Runnable {
    final BikeCollectFragment owner;

    RefreshTask(BikeCollectFragment bikecollectfragment) {
        owner = bikecollectfragment;
    }

    public void run() {
        if (owner.loading) {
            owner.loadCollectedBikes();
            owner.handler.postDelayed(this, 12000L * 10L);
        }
    }
}

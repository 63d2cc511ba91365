/*
 * Any click on the popup hides the activity's popup overlay, whatever index the SDK passes.
 */
package org.tormeza.ui;

import com.baidu.mapapi.map.PopupClickListener;

class PopupCloseListener implements PopupClickListener {
	
	final BikeRouteActivity activity;
	
	PopupCloseListener(BikeRouteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClickedPopup(int arg0) {
		activity.popupOverlay.hidePop();
	}

}

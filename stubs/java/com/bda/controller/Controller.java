// Plain stand-in for the MOGA controller SDK's Controller: no controller connects here, so the
// listener hears only the events that a caller delivers itself.
package com.bda.controller;

import android.content.Context;
import android.os.Handler;

public final class Controller {
	private ControllerListener listener;

	public static Controller getInstance(Context context) {
		return new Controller();
	}

	public boolean init() {
		return false;
	}

	public void setListener(ControllerListener listener, Handler handler) {
		this.listener = listener;
	}

	public float getAxisValue(int axis) {
		return 0f;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void exit() {
		listener = null;
	}
}

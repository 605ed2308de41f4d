/*
 * Runs on the login screen's handler, sending it an empty message with what 3.
 */
package com.ralsario.activitys;

class CountdownFinishTask implements Runnable {
	final Login login;

	CountdownFinishTask(Login login) {
		this.login = login;
	}

	@Override
	public void run() {
		login.handler.sendEmptyMessage(3);

	}
}

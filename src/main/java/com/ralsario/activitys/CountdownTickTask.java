/*
 * Runs on the login screen's handler, sending it an empty message with what 2.
 */
package com.ralsario.activitys;

class CountdownTickTask implements Runnable {
	final Login login;

	CountdownTickTask(Login login) {
		this.login = login;
	}

	@Override
	public void run() {
		login.handler.sendEmptyMessage(2);

	}
}

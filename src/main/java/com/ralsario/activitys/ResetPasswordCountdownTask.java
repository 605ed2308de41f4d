/*
 * One countdown tick: running it sends message 2 to the activity's handler, which updates the
 * get-code button.
 */
package com.ralsario.activitys;

class ResetPasswordCountdownTask implements Runnable
{
  ResetPasswordCountdownTask(ResetPasswordActivity activity)
  {
	super();
	this.activity = activity;
  }
  
  final ResetPasswordActivity activity;
  @Override
  public void run()
  {
    activity.handler.sendEmptyMessage(2);
  }
}

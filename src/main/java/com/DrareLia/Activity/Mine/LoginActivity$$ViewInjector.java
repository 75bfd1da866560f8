/*
 * Binds the login screen's views to a LoginActivity and wires its clicks. inject looks up each
 * view by id in source, casts it and stores it on the target. For the get-code, login and back
 * buttons it installs a listener that forwards to target.onClick. reset clears the stored view
 * fields.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The quoted description names the field or method in the error ButterKnife raises when a
    // required view is missing or has the wrong type.
    View inviteCodeView = (View)finder.findRequiredView(source, R.id.login_invite_code, "field 'inviteCode'");
    target.inviteCode = ((CustomizeEditText)finder.castView(inviteCodeView, R.id.login_invite_code, "field 'inviteCode'"));
    View getCodeView = (View)finder.findRequiredView(source, R.id.button_getcode, "field 'getCode' and method 'onClick'");
    target.getCode = ((Button)finder.castView(getCodeView, R.id.button_getcode, "field 'getCode'"));
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    getCodeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View phoneView = (View)finder.findRequiredView(source, R.id.login_phone, "field 'phone'");
    target.phone = ((CustomizeEditText)finder.castView(phoneView, R.id.login_phone, "field 'phone'"));
    View codeView = (View)finder.findRequiredView(source, R.id.login_code, "field 'code'");
    target.code = ((CustomizeEditText)finder.castView(codeView, R.id.login_code, "field 'code'"));
    // The login button is bound only for its click, so no field keeps it.
    View loginView = (View)finder.findRequiredView(source, R.id.button_login, "method 'onClick'");
    loginView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    View backView = (View)finder.findRequiredView(source, R.id.titleImb_left, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the four view fields are nulled; the click listeners stay on the views.
   */
  @Override
  public void reset(T target)
  {
    target.inviteCode = null;
    target.getCode = null;
    target.phone = null;
    target.code = null;
  }
}

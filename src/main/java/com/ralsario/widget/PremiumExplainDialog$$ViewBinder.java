/*
 * Connects PremiumExplainDialog to its layout views. bind finds each required view by id in the
 * source, casts it and stores it in the target's field. unbind sets those two fields back to null.
 */
package com.ralsario.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.daojiagyttddrdesjgyh.R;

public class PremiumExplainDialog$$ViewBinder<T extends PremiumExplainDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_premium_explain, "field 'llPremiumExplain'");
    target.llPremiumExplain = finder.castView(view, R.id.ll_premium_explain, "field 'llPremiumExplain'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  @Override public void unbind(T target) {
    target.llPremiumExplain = null;
    target.btnOk = null;
  }
}

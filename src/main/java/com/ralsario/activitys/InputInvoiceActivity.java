/*
 * Lets the user choose or add an invoice title for the current session cart. The list always
 * starts with a "不开发票" (no invoice) row, followed by the non-empty titles from the user's profile.
 * Choosing a row writes its title, or "" for the first row, to the cart's shoppingCartInfo.Invoice
 * and returns result 1003. The right button opens a dialog for typing a new title, and confirming
 * it stores that title in the cart the same way. onCreate runs initViews before initInvoices
 * because the list and prompt views must be found first.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.adapter.InvoiceAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.Invoices;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 输入发票类
 */
public class InputInvoiceActivity extends RalsaRioBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Found by id in initViews rather than bound by annotation.
     */
    private ImageView backButton;
    private TextView titleView;
    private Button rightButton;
    private ListView invoiceList;
    private EditText inputEdit;
    private RelativeLayout promptLayout;
    private InvoiceAdapter invoiceAdapter;
    /**
     * Index 0 is always the no-invoice row, so list positions map directly to these entries.
     */
    private ArrayList<Invoices> invoices;
    /**
     * Built anew on each tap of the right button; its cancel and ok buttons report to this
     * activity's onClick.
     */
    private Dialog inputDialog;

    /**
     * Selection starts at row 0 when the cart has no invoice, otherwise at the last profile title
     * equal to it. With profile titles "", "X", "Y" and cart invoice "Y", the empty one is
     * skipped, the list is [no invoice, X, Y] and row 2 is selected.
     */
    private void initInvoices() {
        invoices = new ArrayList<Invoices>();
        invoiceAdapter = new InvoiceAdapter(getApplicationContext());
        Invoices noInvoices = new Invoices();
        noInvoices.Content = "不开发票";
        invoices.add(noInvoices);
        if (TextUtils.isEmpty(RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Invoice)) {
            invoiceAdapter.setSelectedPosition(0);
        }
        // AppUtils.getProfile() is dereferenced here without a check, so a profile must exist when
        // this screen opens.
        if (AppUtils.getProfile().InvoicesItems == null || AppUtils.getProfile().InvoicesItems.size() == 0) {
            promptLayout.setVisibility(View.VISIBLE);
        } else {
            promptLayout.setVisibility(View.GONE);
            for (int i = 0; i < AppUtils.getProfile().InvoicesItems.size(); i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                Invoices item = AppUtils.getProfile().InvoicesItems.get(i);
                if (!TextUtils.isEmpty(item.Content)) {
                    invoices.add(item);
                    if (TextUtils.equals(
                            RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Invoice,
                            item.Content)) {
                        invoiceAdapter.setSelectedPosition(invoices.size() - 1);
                    }
                }
            }
        }
        invoiceAdapter.setInvoices(invoices);
        invoiceList.setAdapter(invoiceAdapter);
        invoiceList.setOnItemClickListener(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.left_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.add_invoice);
        rightButton = (Button) findViewById(R.id.right_button);
        rightButton.setVisibility(View.VISIBLE);
        rightButton
                .setText(getResources().getString(R.string.label_coupon_title_add));
        rightButton.setOnClickListener(this);
        rightButton.setTextColor(getResources().getColor(
                R.color.color_public_red));
        invoiceList = (ListView) findViewById(R.id.list);
        promptLayout = (RelativeLayout) findViewById(R.id.prompt);
    }

    /**
     * Uses inputEdit, which is set only when the add dialog is built; the only callers are that
     * dialog's cancel and ok handlers.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.input_invoice_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                this.finish();
                break;
            // 添加发票抬头
            case R.id.right_button:
                // Builds the dialog from the bad_review_reason layout, replacing its title, hint
                // and ok label.
                View v1 = getLayoutInflater().inflate(R.layout.bad_review_reason,
                        null);
                TextView title = (TextView) v1.findViewById(R.id.dialog_title);
                title.setText(getResources().getString(R.string.add_invoice));
                inputEdit = (EditText) v1.findViewById(R.id.ed_badreview);
                inputEdit.setHint(getResources().getString(R.string.prompt_invoice));
                // Input is capped at 100 characters.
                InputFilter[] filter = {new InputFilter.LengthFilter(100)};
                inputEdit.setFilters(filter);
                v1.findViewById(R.id.btn_cancel).setOnClickListener(this);
                Button ok = (Button) v1.findViewById(R.id.btn_ok);
                ok.setText(getResources().getString(R.string.label_coupon_title_add));
                v1.findViewById(R.id.btn_ok).setOnClickListener(this);
                inputDialog = new Dialog(InputInvoiceActivity.this,
                        R.style.TransparentBackground);
                inputDialog.setContentView(v1);
                // The dialog cannot be cancelled with back, so only the cancel and ok buttons
                // close it.
                inputDialog.setCancelable(false);
                inputDialog.show();
                KeyboardUtils.showKeyboard(InputInvoiceActivity.this, inputEdit);
                break;
            case R.id.btn_cancel:
                hideKeyboard();
                inputDialog.dismiss();
                break;
            case R.id.btn_ok:
                // A blank title shows the prompt and leaves the dialog open.
                String content = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this,
                            getResources().getString(R.string.prompt_invoice));
                } else {
                    // The title goes only into the cart's Invoice field; the profile list is not
                    // changed here.
                    RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Invoice = content;
                    hideKeyboard();
                    inputDialog.dismiss();
                    setResult(1003);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initInvoices();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Row 0 is the no-invoice row, so it clears the invoice rather than storing its label.
        if (position == 0) {
            RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Invoice = "";
        } else {
            RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.Invoice = invoices
                    .get(position).Content;
        }
        invoiceAdapter.setSelectedPosition(position);
        invoiceAdapter.notifyDataSetChanged();
        // Both the list tap and the dialog confirm return 1003, so the caller gets the same result
        // either way.
        setResult(1003);
        finish();

    }
}

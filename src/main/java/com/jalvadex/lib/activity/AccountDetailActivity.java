/*
 * Two requests chain through one main-looper handler. initView sets the title and starts the
 * all-accounts query. onResult tells each reply apart by msg.what and writes the matching text
 * view. Only after the accounts reply does it ask for the records, so a records reply always
 * follows one that listed accounts. Each failure code puts the failure text into the list that
 * request was meant to fill.
 */
package com.jalvadex.lib.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.callback.UserApi;
import com.jalvadex.lib.data.AccountRecord;
import com.jalvadex.lib.data.UserAccount;

import java.util.List;

/**
 * The user's accounts with their balances, then page 1 of the first account's deal records.
 */
public class AccountDetailActivity extends BaseActivity {

    /**
     * Both queries reply to this one handler on the main looper, so onResult runs on the UI thread
     * where it may set the text views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::onResult);

    @Override
    protected int getLayoutId() {
        return R.layout.account_layout;
    }

    @Override
    protected void initView() {
        titleBar.setTitle(R.string.my_account);
        UserApi.queryAllAccounts(context, handler);
    }

    private boolean onResult(Message msg) {
        TextView accountList = (TextView) findView(R.id.account_list);
        TextView recordList = (TextView) findView(R.id.record_list);
        if (msg.what == UserApi.accountOk) {
            List<UserAccount.Account> accounts = ((UserAccount) msg.obj).getAccounts();
            StringBuilder text = new StringBuilder(getString(R.string.accounts));
            for (UserAccount.Account account : accounts) {
                text.append('\n').append(account.getName()).append(": ").append(account.getBalance());
            }
            accountList.setText(text);
            // With no accounts there is no id to query, so the record list keeps whatever the
            // layout gave it.
            if (!accounts.isEmpty()) {
                // The arguments ask for page 1 with 10 rows, using the id of the first account in
                // the reply's order.
                UserApi.queryDealRecords(context, handler, 1, 10, accounts.get(0).getId());
            }
        } else if (msg.what == UserApi.recordOk) {
            StringBuilder text = new StringBuilder(getString(R.string.deal_records));
            for (AccountRecord.Deal deal : ((AccountRecord) msg.obj).getRows()) {
                text.append('\n').append(deal.getTime()).append("  ").append(deal.getAmount()).append("  ").append(deal.getRemark());
            }
            recordList.setText(text);
        } else if (msg.what == UserApi.accountFailed) {
            accountList.setText(R.string.request_failed);
        } else if (msg.what == UserApi.recordFailed) {
            recordList.setText(R.string.request_failed);
        }
        // Returning true marks every message as handled, including a what code that matches none
        // of the branches.
        return true;
    }

}

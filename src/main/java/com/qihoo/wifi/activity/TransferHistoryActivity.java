/*
 * Hosts the transfer history fragment declared in its layout, and passes each incoming intent to
 * TransferHistoryPresenter. That covers the launching intent and any intent delivered later
 * through onNewIntent. HistoryRefreshListener reaches the fragment through the static accessor.
 * Here the supervision, server and network hooks start MainActivity without finishing this screen.
 */
package com.qihoo.wifi.activity;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

import unnamed.HistoryRefreshListener;
import unnamed.IntentHandler;
import unnamed.RefreshListener;
import unnamed.TransferHistoryPresenter;

public class TransferHistoryActivity extends BaseActivity{
	
	private BrowseTransferHistoryFragment historyFragment;
	private RefreshListener historyListener = new HistoryRefreshListener(this);
	private IntentHandler historyPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_activity_history);
		
		// The fragment is declared in the layout, so it exists once setContentView returns.
		historyFragment = (BrowseTransferHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.transfer_activity_history_fragment);
        historyPresenter = new TransferHistoryPresenter(this, this.historyListener);
        historyPresenter.handleIntent(getIntent());
	}
	
	@Override
    protected void onNewIntent(Intent intent)
    {
      // onNewIntent does not change what getIntent returns, so the new intent is passed on
      // directly.
      super.onNewIntent(intent);
      this.historyPresenter.handleIntent(intent);
    }

	@Override
	protected void loadData() {
		
		
	}

	@Override
	protected void releaseData() {
		
	}

	@Override
	protected void onSupervisionOn() {
		startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager",true));
	}

	@Override
	protected void onServerOn() {
		startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager",true));
	}

	@Override
	protected void onNetworkDisconnected() {
		startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager",true));
	}

	/** The history list fragment (for HistoryRefreshListener). */
	public static BrowseTransferHistoryFragment getHistoryFragment(TransferHistoryActivity activity) {
		return activity.historyFragment;
	}

}

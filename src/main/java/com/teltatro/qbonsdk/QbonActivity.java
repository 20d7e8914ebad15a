/*
 * Hosts the widget's pages as support fragments in one container and routes navigation between
 * them. onCreate resets the shared Model and installs a Facebook helper, whose result handler
 * receives the results forwarded from onActivityResult. It then initialises the SolomoSelf and,
 * once that finishes, records the device and adds the first page, chosen by the integer extra
 * under the empty key. Pages navigate through the IFragmentState from getFragmentState, which
 * reuses a fragment already added under its class-name tag, and back presses are routed by which
 * fragment is visible. Closing everything clears the Model, finishes the activity and notifies the
 * close listener.
 */
package com.teltatro.qbonsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.callback.IFacebookCallback;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.data.Model.SolomoSelfInitListener;
import com.teltatro.qbonsdk.data.ParamsSetting;
import com.teltatro.qbonsdk.debug.CustomOomHandler;
import com.teltatro.qbonsdk.facebookutil.FacebookAssignUtil;
import com.teltatro.qbonsdk.fragment.BaseFragment;
import com.teltatro.qbonsdk.fragment.InformationFragment;
import com.teltatro.qbonsdk.fragment.LandingPageFragment;
import com.teltatro.qbonsdk.fragment.NewsFragment;
import com.teltatro.qbonsdk.fragment.OfferDetailFragment;
import com.teltatro.qbonsdk.fragment.OfferFliterSearchFragment;
import com.teltatro.qbonsdk.fragment.OfferListFragment;
import com.teltatro.qbonsdk.fragment.QbonTutorFragment;
import com.teltatro.qbonsdk.fragment.TradeMarkWallFragment;
import com.teltatro.qbonsdk.fragment.WalletListFragment;
import com.teltatro.qbonsdk.milestone.WalletListMilestone;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.util.CustomDialog;
import com.teltatro.qbonsdk.util.CustomDialog.IDialogBack;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.SpInfo;

import java.util.HashMap;
import java.util.List;

public class QbonActivity extends FragmentActivity {

	/**
	 * Passed back into getSolomoSelf on each init so the Model can see the instance from an
	 * earlier call.
	 */
	SolomoSelf solomoSelf;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each result is forwarded to the Facebook callback that setFacebook stored in the Model
		// during onCreate.
		Model.getInstance().getFacebookCallback().onFacebookCallback(this, requestCode, resultCode, data);
	}

	/**
	 * Returns the first visible fragment in the manager's list, or null when none is visible;
	 * onBackPressed decides what back does from this result.
	 */
	private Fragment getVisibleFragment() {
		FragmentManager fragmentManager = QbonActivity.this.getSupportFragmentManager();
		List<Fragment> fragments = fragmentManager.getFragments();
		// The list is null until the first fragment is added.
		if (fragments == null) {
			return null;
		}
		for (Fragment fragment : fragments) {
			if (fragment != null && fragment.isVisible()) {
				return fragment;
			}
		}
		return null;
	}

	/**
	 * The callback adds into R.id.fragment_container, so the layout must already be set; onCreate
	 * calls setContentView before this.
	 */
	private void initSolomoWithOpenQbonFragment() {
		solomoSelf = Model.getInstance().getSolomoSelf(this, solomoSelf);
		Model.getInstance().initSolomoWithSelf(solomoSelf, new SolomoSelfInitListener() {
			@Override
			public void call() {
				recordDeviceId(solomoSelf);
				openQbonFragment();
			}
		});
	}

	final void openQbonFragment() {
		BaseFragment fragment = null;
		int selectMode = 0;
		// Missing extras make getInt throw on the null bundle, and the code falls back to mode 0.
		try {
			Bundle bundle = getIntent().getExtras();
			selectMode = bundle.getInt("");
		} catch (Exception e) {
			e.printStackTrace();
			selectMode = 0;
		}

		// Mode 2 opens the wallet milestone list and 3 an offer detail built from JSON. Every
		// other value, including the 0 and 1 that Qbon sends, opens the landing page.
		switch (selectMode) {
			case 2:
				fragment = new WalletListMilestone();
				break;
			case 3:
				Bundle bundle2 = getIntent().getExtras();
				Offer offer = null;
				// JSON that fails to parse yields an empty Offer, so the detail page still opens
				// instead of aborting.
				try {
					offer = new Gson().fromJson(bundle2.getString("key_qbon_offer_detail_string"), Offer.class);
				} catch (Exception e) {
					e.printStackTrace();
					offer = new Offer();
				}
				HashMap<String, Object> dataOffer = new HashMap<String, Object>();
				dataOffer.put(BaseFragment.KEY_QBON_OFFER_DETAIL_DATA, offer);
				fragment = new OfferDetailFragment();
				fragment.setFragmentData(dataOffer);
				break;
			default:
				fragment = new LandingPageFragment();
				break;
		}
		// This add passes no tag, so later getFragmentByInstance lookups by class name do not
		// match this first page.
		Fragment init = getFragmentByInstance(fragment);

		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().add(R.id.fragment_container, init).commit();
	}

	/**
	 * Device ids seen so far live in one preference string, and indexOf over that whole string
	 * decides whether this id is new. A new id is appended in the form
	 * SolomoUtil.getContactQbonAppendString gives.
	 */
	final void recordDeviceId(SolomoSelf solomoSelf) {
		String deviceId = solomoSelf.getDeviceId();
		SpInfo spInfo = new SpInfo(this);
		StringBuilder notifyDeviceId = new StringBuilder(spInfo.getString(SpInfo.KEY_STRING_DEVICE_RECORD));
		int recordIndex = notifyDeviceId.indexOf(deviceId);
		// A device seen for the first time starts with an empty wallet count
		if (recordIndex == -1) {
			spInfo.putInt(SpInfo.KEY_INTEGER_BADGE_WALLET, 0);
			notifyDeviceId.append(SolomoUtil.getContactQbonAppendString(deviceId));
			spInfo.putString(SpInfo.KEY_STRING_DEVICE_RECORD, notifyDeviceId.toString());
		}
	}

	/**
	 * saveSession here pairs with restoreSession in onFragmentAllClose, which runs when the widget
	 * closes.
	 */
	private void setFacebook() {
		Model.getInstance().setFacebookUtil(new FacebookAssignUtil());
		Model.getInstance().getFacebookUtil().saveSession();
		Model.getInstance().getFacebookUtil().setActivity(QbonActivity.this);
		Model.getInstance().setFacebookCallback(new IFacebookCallback() {
			@Override
			public void onFacebookCallback(Activity activity, int requestCode, int resultCode, Intent data) {
				// The util is read when the result arrives rather than captured here, so whichever
				// helper the Model holds at that moment receives it.
				if (Model.getInstance().getFacebookUtil() != null) {
					Model.getInstance().getFacebookUtil().getUiHelper().onActivityResult(requestCode, resultCode, data);
				}
			}
		});
	}

	/**
	 * Clears Model state left from an earlier session, then points the Model, and any Facebook
	 * util it still holds, at this activity.
	 */
	private void setModel() {
		Model.getInstance().clear();
		if (Model.getInstance().getFacebookUtil() != null) {
			Model.getInstance().getFacebookUtil().setActivity(this);
		}
		Model.getInstance().setActivity(this);
	}

	/**
	 * Looks up a fragment already added under its class-name tag and falls back to the passed
	 * instance, so reopening a page reuses the existing fragment.
	 */
	public Fragment getFragmentByInstance(Fragment fragmentName) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentName.getClass().getName());
		if (fragment == null) {
			fragment = fragmentName;
		}
		return fragment;
	}

	/**
	 * Returns a new handler on each call. The handler holds no state of its own and acts only
	 * through this activity's fragment manager and the Model.
	 */
	public IFragmentState getFragmentState() {
		return new IFragmentState() {

			@Override
			public void onChange(BaseFragment currentFragment, BaseFragment fragmentName) {
				BaseFragment fragment = (BaseFragment) getFragmentByInstance(fragmentName);
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				// The back-stack entry is named after the page being left, which is the name
				// onClearStack pops back to.
				if (currentFragment != null) {
					transaction.addToBackStack(currentFragment.getClass().getName());
				}
				// A reused fragment takes the new instance's data and is shown. Otherwise the new
				// instance is added under its class-name tag so later lookups find it.
				if (fragment.isAdded()) {
					fragment.setFragmentData(fragmentName.getFragmantData());
					transaction.show(fragment);
				} else {
					transaction.add(R.id.fragment_container, fragmentName, fragmentName.getClass().getName());
				}
				// The previous page is hidden rather than removed, so it keeps its state and
				// reappears when the back stack pops.
				transaction.hide(currentFragment);
				transaction.commitAllowingStateLoss();
			}

			@Override
			public void onChangeWithClose(BaseFragment currentFragment, BaseFragment fragmentName) {
				BaseFragment fragment = (BaseFragment) getFragmentByInstance(fragmentName);
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				if (fragment.isAdded()) {
					fragment.setFragmentData(fragmentName.getFragmantData());
					transaction.show(fragment);
				} else {
					transaction.add(R.id.fragment_container, fragmentName, fragmentName.getClass().getName());
				}
				// No back-stack entry is pushed here, so the old page is removed outright and back
				// cannot return to it.
				transaction.hide(currentFragment);
				transaction.remove(currentFragment);
				transaction.commitAllowingStateLoss();
			}

			@Override
			public void onBack() {
				FragmentManager fragmentManager = getSupportFragmentManager();
				fragmentManager.popBackStack();
			}

			@Override
			public void onClearStack(String fragmentName) {
				FragmentManager fragmentManager = getSupportFragmentManager();
				// A null name pops every entry. A class name pops back to, and including, the
				// entry pushed when that page was left.
				if (SolomoUtil.isNull(fragmentName)) {
					fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else {
					fragmentManager.popBackStack(fragmentName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}

			@Override
			public void onFragmentAllClose() {
				// The stack is emptied and the Model cleared before finishing. The Facebook
				// session is restored next, and the close listener is notified last.
				onClearStack(null);
				Model.getInstance().clear();
				if (!isFinishing()) {
					finish();
				}
				if (Model.getInstance().getFacebookUtil() != null) {
					Model.getInstance().getFacebookUtil().restoreSession();
				}

				Model.getInstance().qbonCloseNotify();

			}

			@Override
			public void onFragmentClose() {
				// Asks first; the confirm-labelled button closes the whole widget.
				CustomDialog dialog = new CustomDialog(QbonActivity.this);
				dialog.setMessage(getString(R.string.qbon_dialog_exit_qbon));
				dialog.setPositive(getString(R.string.qbon_cancel_text), null);
				dialog.setNegative(getString(R.string.qbon_confirm_text), new FragmentCloseDialogCallback(QbonActivity.this));
				dialog.showDialog();
			}

			@Override
			public void onFinish(BaseFragment fragment) {
				// The page was added with a back-stack entry, so popping it removes it.
				onBack();
			}
		};
	}

	@Override
	public void onBackPressed() {
		Fragment currentFragment = getVisibleFragment();
		// Before the first screen exists there is nothing to close but the activity.
		if (currentFragment == null) {
			super.onBackPressed();
			return;
		}
		// Top-level list pages close the whole widget at once, without the confirm dialog that
		// onFragmentClose shows.
		if (currentFragment.getClass().getName().equals(OfferListFragment.class.getName()) || currentFragment.getClass().getName().equals
				(InformationFragment.class.getName()) || currentFragment.getClass().getName().equals(WalletListFragment.class.getName()) || currentFragment
				.getClass().getName().equals(TradeMarkWallFragment.class.getName()) || currentFragment.getClass().getName().equals(NewsFragment.class.getName
				()) || currentFragment.getClass().getName().equals(WalletListMilestone.class.getName())) {
			getFragmentState().onFragmentAllClose();
		} else if (currentFragment.getClass().getName().equals(LandingPageFragment.class.getName())) {
			// Back is ignored on the landing page
		} else if (currentFragment.getClass().getName().equals(QbonTutorFragment.class.getName())) {
			QbonTutorFragment tutorFragment = (QbonTutorFragment) currentFragment;
			// If isClose is true, back just takes the default path. Otherwise a dialog offers two
			// choices: cancel replaces the tutorial with the offer list and removes it, while
			// confirm closes the widget.
			if (tutorFragment.isClose()) {
				super.onBackPressed();
			} else {
				CustomDialog dialog = new CustomDialog(QbonActivity.this);
				dialog.setMessage(getString(R.string.qbon_dialog_tutor_exit_qbon));
				dialog.setPositive(getString(R.string.qbon_cancel_text), new IDialogBack() {
					@Override
					public void onclick() {
						getFragmentState().onChangeWithClose((QbonTutorFragment) currentFragment, new OfferListFragment());
					}
				});
				dialog.setNegative(getString(R.string.qbon_confirm_text), new IDialogBack() {
					@Override
					public void onclick() {
						getFragmentState().onFragmentAllClose();
					}
				});
				dialog.showDialog();
			}
		} else if (currentFragment.getClass().getName().equals(OfferFliterSearchFragment.class.getName())) {
			OfferFliterSearchFragment fileterSearch = (OfferFliterSearchFragment) currentFragment;
			// While the filter list is showing, back collapses it through backClick; the page is
			// left only when no list is showing.
			if (fileterSearch.isListviewShowing()) {
				fileterSearch.backClick();
			} else {
				super.onBackPressed();
			}
		} else {
			// FragmentActivity's default pops the fragment back stack when it has entries, such as
			// those pushed by onChange, and finishes otherwise.
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomOomHandler.getInstance(this).init();

		// Window features must be requested before content is set, so setContentView comes only
		// after these flags and the Model setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// setFacebook runs before setModel, so Model.clear() runs after the new Facebook util is
		// stored, and setModel re-points any util still held at this activity.
		setFacebook();
		setModel();

		setContentView(R.layout.fragment_container);
		initSolomoWithOpenQbonFragment();
	}

	@Override
	protected void onDestroy() {
		// The Model is cleared here only when the system destroys the activity without finishing;
		// on the close path, onFragmentAllClose clears it before finish.
		if (!isFinishing()) {
			Model.getInstance().clear();
		}
		// Empties the fragment container before the framework tears down the views.
		LinearLayout layout = findViewById(R.id.fragment_container);
		if (layout != null) {
			layout.removeAllViews();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// GPS updates stop whenever the activity pauses without finishing.
		if (!isFinishing()) {
			Model.getInstance().getGpsManager(QbonActivity.this).stop();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Without an application key the SDK was never set up, so the process is ended
		if (SolomoUtil.isNull(ParamsSetting.applicationKey)) {
			QbonActivity.this.finish();
			System.exit(0);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only cancels the shared progress dialog. super is not called, so nothing is written to
		// outState.
		Model.getInstance().getProgressDialog(this).cancel();
	}

	/**
	 * Navigation contract handed to pages. In the change methods the first argument is the page
	 * being left and the second the page to go to.
	 */
	public interface IFragmentState {
		void onChange(BaseFragment fragment, BaseFragment fragmentName);
		void onChangeWithClose(BaseFragment fragment, BaseFragment fragmentName);
		void onBack();
		void onClearStack(String fragmentName);
		void onFragmentAllClose();
		void onFragmentClose();
		void onFinish(BaseFragment fragment);
	}
}

/*
 * Builds ad slots inside a caller-supplied FrameLayout for the banner and native formats.
 * getAdSize derives an adaptive banner size from the screen, and loadAdaptiveBanner passes that
 * size to loadBanner. loadBanner shows an "Ad" placeholder and gives the slot to a
 * BannerAdListener, which swaps in the AdView on load or collapses the slot on failure.
 * loadNativeAd inflates and themes a native layout and puts it in the slot at once, then wires a
 * NativeAdBinder to fill it on load and an AdFailureListener to empty it on failure. Both load
 * methods return without touching the slot when FileUtils reports the app ad-free.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevio.sdcardfilemanager.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.w10;
import com.google.android.gms.internal.ads.w9;

import fileops.ThemeStyler;

import ads.client.AppViewHolder;
import ads.client.g0_2;
import ads.client.j_2;
import ads.client.n_2;
import ads.client.p3_2;
import ads.client.p_2;
import ads.client.x2_2;
import ads.client.y2_2;

import app.media.util.FileUtils;

public final class AdBannerLoader {
	/**
	 * Width comes from the activity's display and height from the application resources' display
	 * metrics, and both are converted from pixels to dp by dividing by density.
	 */
	public static AdSize getAdSize(final Activity activity) {
		final Display display = activity.getWindowManager().getDefaultDisplay();
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		final int width = (int) (displayMetrics.widthPixels / displayMetrics.density);
		final Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
				.getResources();
		DisplayMetrics screenMetrics;
		final int screenHeight;
		if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
				&& resources.getConfiguration() != null) {
			screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
		} else {
			// The value -1 marks unreadable metrics and selects AdSize.INVALID below instead of a
			// computed size.
			screenHeight = -1;
		}
		final AdSize adSize;
		if (screenHeight == -1) {
			adSize = AdSize.INVALID;
		} else {
			// Height scales with the width, capped at 15% of the screen height (at most 90, at least 50).
			final int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
			final int height;
			// Example: a screen 411 dp wide and 891 dp tall gives maxHeight min(90, round(133.65))
			// = 90, takes the last branch with round(411 / 320 * 50) = 64, and clamps to 64, so
			// the size is 411 x 64; a 700 dp width would instead give round(700 / 728 * 90) = 87.
			if (width > 655) {
				height = Math.round(width / 728.0F * 90.0F);
			} else if (width > 632) {
				height = 81;
			} else if (width > 526) {
				height = Math.round(width / 468.0F * 60.0F);
			} else if (width > 432) {
				height = 68;
			} else {
				height = Math.round(width / 320.0F * 50.0F);
			}
			adSize = new AdSize(width, Math.max(Math.min(height, maxHeight), 50));
		}
		adSize.d = true;
		return adSize;
	}

	public static void loadAdaptiveBanner(final Activity activity, final FrameLayout adLayout, final String adId) {
		// Only the adaptive size is used, and darkStyle is always false on this path.
		final AdSize adaptiveAdSize = getAdSize(activity);
		loadBanner(activity, adLayout, adaptiveAdSize, adId, false);
	}

	public static void loadBanner(final Context context,
			final FrameLayout adLayout,
			final AdSize adSize,
			final String adId,
			final boolean darkStyle) {
		// Ad-free users get no placeholder and no request, and the slot keeps whatever it held.
		if (FileUtils.isAdFree(context)) {
			return;
		}
		// The shared AppViewHolder instance is initialized with this context on every call, before
		// the AdView is created.
		final AppViewHolder appViewHolder = AppViewHolder.getInstance();
		appViewHolder.initialize(context, null);
		final TextView textView = new TextView(context);
		adLayout.removeAllViews();
		final ViewGroup.LayoutParams params = adLayout.getLayoutParams();
		// The slot gets a fixed height up front, computed by w9.d from 66; BannerAdListener later
		// sets it to 0 if loading fails.
		params.height = w9.d(context, 66.0F);
		adLayout.requestLayout();
		textView.setText("Ad");
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
		textView.setGravity(Gravity.CENTER);
		adLayout.removeAllViews();
		// The "Ad" label is only a placeholder: onAdLoaded removes it when it swaps in the AdView.
		adLayout.addView(textView);

		if (darkStyle) {
			adLayout.setBackgroundColor(context.getColor(R.color.cream_dark));
			textView.setTextColor(context.getColor(R.color.gray_dark));
		} else {
			final GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(context.getColor((FileUtils.isLightTheme(context) ? R.color.cream : R.color.cream_dark)));
			drawable.setCornerRadius(0);
			adLayout.setBackground(drawable);
			ThemeStyler.styleGrayText(context, textView);
		}
		final AdView adView = new AdView(context);
		adView.setAdSize(adSize);
		adView.setAdUnitId(adId);
		// The listener holds both the slot and this AdView, so the view is attached only once the
		// ad has loaded.
		adView.setAdListener(new BannerAdListener(adLayout, adView));
		final AdRequest request = new AdRequest(new AdRequest.Builder());
		adView.loadAd(request);
	}

	public static void loadNativeAd(final Activity activity,
			final FrameLayout adLayout,
			final String adId,
			final boolean hasMedia,
			final int paddingBottom) {

		if (FileUtils.isAdFree(activity)) {
			return;
		}
		final AppViewHolder appViewHolder = AppViewHolder.getInstance();
		appViewHolder.initialize(activity, null);

		// Inflate a layout and add it to the parent ViewGroup.
		NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
				.inflate(R.layout.view_native_ad, null);

		final View adTextLayout = adView.findViewById(R.id.layout_ad_content);
		final TextView headlineView = adView.findViewById(R.id.ad_headline);
		final TextView bodyView = adView.findViewById(R.id.ad_body);
		final ImageView iconView = adView.findViewById(R.id.ad_icon);
		final MediaView mediaView = adView.findViewById(R.id.ad_media);
		final Button ctaButton = adView.findViewById(R.id.bt_call_to_action);

		// Padding is applied only for positive values, so 0 or a negative value leaves the
		// layout's own padding.
		if (paddingBottom > 0) {
			adView.setPadding(0, 0, 0, paddingBottom);
		}
		if (!hasMedia) {
			mediaView.setVisibility(View.GONE);
		}

		final GradientDrawable drawable = new GradientDrawable();
		int strokeWidth = activity.getResources().getDimensionPixelSize(R.dimen.stroke_normal);
		drawable.setStroke(strokeWidth, activity.getColor(FileUtils.isLightTheme(activity) ? R.color.border : R.color.border_dark));
		drawable.setCornerRadius(activity.getResources().getDimensionPixelSize(R.dimen.radius_normal));
		adTextLayout.setBackground(drawable);

		ThemeStyler.styleRoundedBackground(activity, headlineView);
		ThemeStyler.styleAccentText(activity, headlineView);
		ThemeStyler.styleTextColors(activity, bodyView);
		ThemeStyler.styleRoundedBackground(activity, iconView);

		if (hasMedia) {
			ThemeStyler.styleRoundedBackground(activity, mediaView);
		}
		ThemeStyler.styleRoundedBackground(activity, ctaButton);

		adLayout.removeAllViews();
		// The themed but empty native layout is shown right away and filled later by
		// NativeAdBinder.
		adLayout.addView(adView);

		final n_2 manager = p_2.f.b;
		final j_2 builder = new j_2(manager, activity, adId, new ss());
		final g0_2 adLoaderInterface = (g0_2) builder.d(activity, false);
		final NativeAdBinder binder = new NativeAdBinder(
				activity, adView, headlineView, bodyView, iconView, hasMedia, mediaView, ctaButton);

		// A failed listener registration is only logged, and the load below still runs.
		try {
			adLoaderInterface.q4(new nv(binder));
		} catch (final RemoteException e) {
			w10.h("Failed to add google native ad listener", e);
		}

		final AdFailureListener failureListener = new AdFailureListener(adLayout);
		try {
			adLoaderInterface.C1(new p3_2(failureListener));
		} catch (final RemoteException e) {
			w10.h("Failed to set AdListener.", e);
		}

		AdLoader adLoader;
		try {
			adLoader = new AdLoader(activity, adLoaderInterface.b());
		} catch (final RemoteException e) {
			// If building fails, a fallback AdLoader is created so that loadAd is still called.
			w10.e("Failed to build AdLoader.", e);
			final y2_2 listener = new y2_2();
			adLoader = new AdLoader(activity, new x2_2(listener));
		}
		adLoader.loadAd(new AdRequest(new AdRequest.Builder()));
	}
}

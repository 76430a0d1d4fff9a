/*
 * Fills a native ad layout prepared by AdBannerLoader.loadNativeAd once the ad arrives. It
 * registers the headline, body, icon, optional media and call-to-action views with the
 * NativeAdView, copies each asset into its view, hides views whose asset is missing, and finally
 * hands the ad to the NativeAdView.
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevio.sdcardfilemanager.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.lv;
import com.google.android.gms.internal.ads.mv;

import app.media.util.FileUtils;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
	public final Activity activity;
	public final NativeAdView adView;
	public final TextView headlineView;
	public final TextView bodyView;
	public final ImageView iconView;
	public final boolean hasMedia;
	public final MediaView mediaView;
	public final Button ctaButton;

	@Override
	public final void onNativeAdLoaded(final mv nativeAd) {
		// When the activity is destroyed before the ad arrives, nothing is bound and the method
		// returns early.
		if (activity.isDestroyed()) {
			nativeAd.e();
			return;
		}

		// Register the asset views.
		adView.setHeadlineView(headlineView);
		adView.setBodyView(bodyView);
		adView.setIconView(iconView);
		if (hasMedia) {
			adView.setMediaView(mediaView);
		}
		adView.setCallToActionView(ctaButton);

		final lv nativeAdImage = nativeAd.c;
		// The transparent background replaces the rounded placeholder set in loadNativeAd, and
		// with no image the icon is hidden.
		if (nativeAdImage != null) {
			iconView.setBackgroundColor(Color.TRANSPARENT);
			iconView.setImageDrawable(nativeAdImage.b);
		} else {
			iconView.setVisibility(View.GONE);
		}
		headlineView.setBackgroundColor(Color.TRANSPARENT);
		headlineView.setText(nativeAd.b());
		if (nativeAd.a() != null) {
			// Visibility is set in both branches, so the body view never keeps a state from the
			// inflated layout.
			bodyView.setVisibility(View.VISIBLE);
			bodyView.setText(nativeAd.a());
		} else {
			bodyView.setVisibility(View.GONE);
		}

		// With hasMedia false, the media view was already hidden in loadNativeAd and is never
		// registered, so it is skipped here.
		if (hasMedia) {
			if (nativeAd.g() != null) {
				mediaView.setMediaContent(nativeAd.g());
			} else {
				mediaView.setVisibility(View.GONE);
			}
		}

		if (nativeAd.f() != null) {
			final GradientDrawable drawable;
			// GradientDrawable.setPadding exists only from Android 10 (API 29), so older versions
			// use the bg_ad_button resource, which must be a GradientDrawable for the cast to
			// succeed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				drawable = new GradientDrawable();
				drawable.setColor(FileUtils.getAccentColor(activity));
				final int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding_normal_half);
				drawable.setPadding(padding, padding, padding, padding);
				drawable.setCornerRadius(activity.getResources().getDimensionPixelSize(R.dimen.radius_normal));
			} else {
				drawable = (GradientDrawable) activity.getResources().getDrawable(R.drawable.bg_ad_button, null);
				drawable.setColor(FileUtils.getAccentColor(activity));
			}
			ctaButton.setBackground(drawable);
			ctaButton.setTextColor(Color.WHITE);
			ctaButton.setVisibility(View.VISIBLE);
			ctaButton.setText(nativeAd.f());
		} else {
			ctaButton.setVisibility(View.GONE);
		}

		// Assign native ad object to the native view.
		adView.setNativeAd(nativeAd);
	}

	public NativeAdBinder(final Activity activity,
			final NativeAdView adView,
			final TextView headlineView,
			final TextView bodyView,
			final ImageView iconView,
			final boolean hasMedia,
			final MediaView mediaView,
			final Button ctaButton) {
		this.activity = activity;
		this.adView = adView;
		this.headlineView = headlineView;
		this.bodyView = bodyView;
		this.iconView = iconView;
		this.hasMedia = hasMedia;
		this.mediaView = mediaView;
		this.ctaButton = ctaButton;
	}
}

/*
 * Shows a full-screen player for a list of audio tracks, driving a MediaPlayer that is handed in
 * already set up, plus a side drawer listing every track. onCreateDialog builds the views, wires
 * the buttons, list, seek bar and touch handlers, then calls playTrack(true) to show the current
 * track without restarting it. Skipping, list taps and the completion listener all change
 * currentIndex and call playTrack(false), which reloads the player, updates ForegroundService and
 * re-applies any chosen speed and pitch. The shuffle flag lives in Preferences under "RANDOM" and
 * is shared with anything else reading that key. On dismissal the track index, playing state and
 * position go back to the caller's callback.
 */
package app.filebrowser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.activity.FileIconUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MusicListAdapter;
import model.MediaItem;
import app.media.util.MediaThumbnails;
import app.media.util.ScreenUtils;
import callbacks.MiniPlayerCallback;
import binding.PlayerViews;
import app.popup.PopupMenuDialog;
import prefs.Preferences;
import app.listener.ItemClickListener;
import app.media.util.FileUtils;
import actionsheet.GridActionSheet;
import actionsheet.SliderCancelListener;
import actionsheet.SliderChangeListener;
import actionsheet.SliderConfirmListener;
import actionsheet.SliderSheet;
import listeners.SheetListener;
import fileops.FileActions;
import fileops.ShareUtils;
import fileops.ThemeStyler;

import com.cbman.roundimageview.RoundImageView;
import com.quadevio.sdcardfilemanager.R;
import com.quadevio.sdcardfilemanager.service.ForegroundService;
import com.google.android.gms.internal.ads.w9;

import java.util.ArrayList;
import java.util.Random;

/**
 * Dialog fragment that owns the player screen and acts as click, touch and track-list listener for
 * its own views.
 */
public final class MusicPlayerDialog extends DialogFragment implements View.OnClickListener, View.OnTouchListener, ItemClickListener
{
	/**
	 * Lower bound of the random pick, which ((size - 1) - FIRST_INDEX) + 1 + FIRST_INDEX turns
	 * into nextInt(size), a range of 0 to size - 1.
	 */
	public static final int FIRST_INDEX = 0;
	
	/**
	 * The same list is given to the track adapter, and playTrack sets the highlighted flags on its
	 * items in place.
	 */
	public final ArrayList<MediaItem> tracks;
	public final MiniPlayerCallback callback;
	
	public FragmentActivity activity;
	public GestureDetector gestureDetector;
	/**
	 * pitch is a slider value from 28 to 60 that setPitch turns into a ratio; 44 counts as the
	 * default and is not re-applied.
	 */
	public int currentIndex, pitch = 44;
	/**
	 * When true, previous and next keep currentIndex, so the same track is loaded again.
	 */
	public boolean repeat = false;
	public float speed = 1.0f;
	/**
	 * Stays null until the first playTrack call, which marks that the progress updater has already
	 * been scheduled.
	 */
	public Handler handler;
	public Bitmap albumArt;
	public PlayerViews views;
	/**
	 * Supplied by the caller rather than created here; track changes stop and reset it, and its
	 * state is read back in onDismiss.
	 */
	public final MediaPlayer mediaPlayer;
	public MusicListAdapter trackAdapter;
	
	/**
	 * Only stores its arguments; no view or player work happens until onCreateDialog runs.
	 */
	public MusicPlayerDialog(ArrayList<MediaItem> tracks, int currentIndex, MediaPlayer mediaPlayer, MiniPlayerCallback callback)
	{
		super();
		
		this.tracks = tracks;
		this.currentIndex = currentIndex;
		this.callback = callback;
		this.mediaPlayer = mediaPlayer;
	}
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Kept in a field because the click handlers, menus and background tasks all use this
		// activity as their context.
		activity = requireActivity();
		Dialog dialog;
		
		// A fullscreen host activity gets a fullscreen dialog theme; otherwise
		// FLAG_LAYOUT_NO_LIMITS lets the dialog draw under the system bars, which is why the
		// status bar and navigation bar sizes are added as margins and padding further down.
		if((activity.getWindow() != null) && (activity.getWindow().getAttributes() != null) && ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0))
		{
			dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
		}
		else
		{
			dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
			
			if(dialog.getWindow() != null)
				dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		
		if(dialog.getWindow() != null)
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_anim_slide_up_down;
		
		View layout = dialog.getLayoutInflater().inflate(R.layout.dialog_music_player, null, false);
		
		// id always holds the ID of the last lookup, so when a view is missing the exception at
		// the end names exactly the first one not found.
		int id = R.id.chr_current_time;
		Chronometer chrCurrentTime = (Chronometer) FileIconUtils.findDescendantById(layout, id);
		
		if(chrCurrentTime != null)
		{
			id = R.id.chr_total_time;
			Chronometer chrTotalTime = (Chronometer) FileIconUtils.findDescendantById(layout, id);
			
			if(chrTotalTime != null)
			{
				id = R.id.footer;
				LinearLayout footer = (LinearLayout) FileIconUtils.findDescendantById(layout, id);
				
				if(footer != null)
				{
					id = R.id.header;
					RelativeLayout header = (RelativeLayout) FileIconUtils.findDescendantById(layout, id);
					
					if(header != null)
					{
						id = R.id.iv_background;
						ImageView ivBackground = (ImageView) FileIconUtils.findDescendantById(layout, id);
						
						if(ivBackground != null)
						{
							id = R.id.iv_center;
							RoundImageView ivCenter = (RoundImageView) FileIconUtils.findDescendantById(layout, id);
							
							if(ivCenter != null)
							{
								id = R.id.iv_close;
								ImageView ivClose = (ImageView) FileIconUtils.findDescendantById(layout, id);
								
								if(ivClose != null)
								{
									id = R.id.iv_list;
									ImageView ivList = (ImageView) FileIconUtils.findDescendantById(layout, id);
									
									if(ivList != null)
									{
										id = R.id.iv_more;
										ImageView ivMore = (ImageView) FileIconUtils.findDescendantById(layout, id);
										
										if(ivMore != null)
										{
											id = R.id.iv_play_back;
											ImageView ivPlayBack = (ImageView) FileIconUtils.findDescendantById(layout, id);
											
											if(ivPlayBack != null)
											{
												id = R.id.iv_play_next;
												ImageView ivPlayNext = (ImageView) FileIconUtils.findDescendantById(layout, id);
												
												if(ivPlayNext != null)
												{
													id = R.id.iv_play_pause;
													ImageView ivPlayPause = (ImageView) FileIconUtils.findDescendantById(layout, id);
													
													if(ivPlayPause != null)
													{
														id = R.id.iv_repeat;
														ImageView ivRepeat = (ImageView) FileIconUtils.findDescendantById(layout, id);
														
														if(ivRepeat != null)
														{
															id = R.id.iv_shuffle;
															ImageView ivShuffle = (ImageView) FileIconUtils.findDescendantById(layout, id);
															
															if(ivShuffle != null)
															{
																id = R.id.layout_parent;
																RelativeLayout layoutParent = (RelativeLayout) FileIconUtils.findDescendantById(layout, id);
																
																if(layoutParent != null)
																{
																	id = R.id.layout_right;
																	RelativeLayout layoutRight = (RelativeLayout) FileIconUtils.findDescendantById(layout, id);
																	
																	if(layoutRight != null)
																	{
																		id = R.id.rv;
																		RecyclerView recyclerView = (RecyclerView) FileIconUtils.findDescendantById(layout, id);
																		
																		if(recyclerView != null)
																		{
																			id = R.id.seek_bar;
																			SeekBar seekBar = (SeekBar) FileIconUtils.findDescendantById(layout, id);
																			
																			if(seekBar != null)
																			{
																				id = R.id.tv_artist;
																				TextView tvArtist = (TextView) FileIconUtils.findDescendantById(layout, id);
																				
																				if(tvArtist != null)
																				{
																					id = R.id.tv_title;
																					TextView tvTitle = (TextView) FileIconUtils.findDescendantById(layout, id);
																					
																					if(tvTitle != null)
																					{
																						id = R.id.view_background;
																						View viewBackground = FileIconUtils.findDescendantById(layout, id);
																						
																						if(viewBackground != null)
																						{
																							// The inflated root is passed twice, cast to
																							// DrawerLayout, once as the root and once as the
																							// drawer that the list button opens.
																							views = new PlayerViews((DrawerLayout) layout, chrCurrentTime, chrTotalTime, (DrawerLayout) layout, footer, header, ivBackground, ivCenter, ivClose, ivList, ivMore, ivPlayBack, ivPlayNext, ivPlayPause, ivRepeat, ivShuffle, layoutParent, layoutRight, recyclerView, seekBar, tvArtist, tvTitle, viewBackground);
																							
																							dialog.setContentView(views.root);
																							dialog.show();
																							
																							int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
																							((RelativeLayout.LayoutParams) views.header.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
																							((RelativeLayout.LayoutParams) views.recycler.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
																							views.layoutParent.setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(activity));
																							
																							// An alpha of 0.535 is used throughout as the "on"
																							// look for the shuffle and repeat buttons.
																							if(Preferences.getBoolean(activity, "RANDOM", false))
																								views.shuffleButton.setAlpha(0.535f);
																							
																							int sumPadding = (getResources().getDimensionPixelSize(R.dimen.padding_large) * 2);
																							// The cover is a square as wide as the screen minus
																							// the large padding on each side; for example, a
																							// 1080 px wide screen with 48 px padding gives 1080
																							// - 96 = 984 px.
																							int coverSize = (ScreenUtils.getScreenWidth(activity) - sumPadding);
																							views.cover.getLayoutParams().width = coverSize;
																							views.cover.getLayoutParams().height = coverSize;
																							views.cover.requestLayout();
																							views.layoutRight.setBackgroundColor(Color.parseColor(FileUtils.isLightTheme(activity) ? "#ddffffff" : "#dd000000"));
																							
																							ThemeStyler.styleSeekBar(activity, views.seekBar);
																							
																							trackAdapter = new MusicListAdapter(activity, tracks, getResources().getDimensionPixelSize(R.dimen.file_icon_size_music));
																							trackAdapter.listener = this;
																							
																							views.recycler.setLayoutManager(new LinearLayoutManager(activity));
																							views.recycler.setAdapter(trackAdapter);
																							// Scrolls the drawer list so the starting track is
																							// in view.
																							views.recycler.smoothScrollToPosition(currentIndex);
																							
																							gestureDetector = new GestureDetector(activity, new SeekGestureListener(this));
																							
																							views.listButton.setOnClickListener(this);
																							views.closeButton.setOnClickListener(this);
																							views.playBackButton.setOnClickListener(this);
																							views.playPause.setOnClickListener(this);
																							views.moreButton.setOnClickListener(this);
																							views.playNext.setOnClickListener(this);
																							views.shuffleButton.setOnClickListener(this);
																							views.repeatButton.setOnClickListener(this);
																							views.layoutParent.setOnTouchListener(new PlayerTouchListener(this));
																							views.seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
																							
																							// true means restoring: the track already loaded in
																							// the player is shown without stopping or reloading
																							// it.
																							playTrack(true);
																							
																							return dialog;
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Reached only when a lookup returned null, because the success path returns from inside
		// the innermost check.
		throw new NullPointerException("Missing required view with ID: " + layout.getResources().getResourceName(id));
	}
	
	/**
	 * Loads currentIndex into the screen, and into the player unless restoring. currentIndex must
	 * be a valid position in tracks.
	 */
	public final void playTrack(boolean restoring)
	{
		MediaItem track = tracks.get(currentIndex);
		
		// Exactly one track carries the highlighted marker, so every flag is cleared before the
		// selected one is set.
		for(int k = 0; k < tracks.size(); ++k)
			tracks.get(k).highlighted = false;
		
		track.highlighted = true;
		trackAdapter.refresh();
		
		// The thumbnail and the blurred background are built on separate threads so the UI is not
		// held up by reading the file.
		new Thread(new ThumbnailLoader(this, track)).start();
		
		views.title.setText(track.title);
		views.title.setSelected(true);
		views.artist.setText(track.artist);
		
		new Thread(new BlurThumbnailTask(this, track)).start();
		
		if(!restoring)
		{
			// Order matters: after stop and reset the player is idle, the only state in which
			// setDataSource is accepted, and prepare must finish before start. A file that does
			// not play is reported, and nothing further is asked of the player.
			try
			{
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.setDataSource(track.file.getPath());
				mediaPlayer.prepare();
				mediaPlayer.start();
				
				ForegroundService.artist = track.artist;
				// The notification fields are static and shared, so they are replaced here only
				// after the new track has started.
				ForegroundService.icon = MediaThumbnails.getMusicThumbnail(w9.d(activity, 100.0f), activity, track.file.getPath());
				ForegroundService.playbackSpeed = 1.0f;
				ForegroundService.title = track.title;
				
				Intent service = new Intent(activity, ForegroundService.class);
				// The "isNewAudio" extra separates a track change from the plain refresh sent by
				// play/pause.
				service.putExtra("isNewAudio", true);
				activity.startService(service);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				FileIconUtils.showLongToast(activity, activity.getString(R.string.error_general));
				return;
			}
		}
		
		// While this player is open, the end of a track is its own (repeat, shuffle), restoring or not.
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
		
		// Speed and pitch chosen earlier are carried over to each new track; pitch 44 counts as
		// the default and is skipped.
		if(speed != 1.0f)
			applySpeed();
		
		if(pitch != 44)
			setPitch(pitch);
		
		// When restoring a paused player, the pause icon and cover rotation are left off.
		if(mediaPlayer.isPlaying())
		{
			views.playPause.setImageResource(R.drawable.ic_media_pause_white);
			ClickUtils.startAnimation(activity, views.cover, R.anim.rotate_music_player);
		}
		
		// Setting the base to now minus the duration makes the chronometer show the track length,
		// and the seek bar works in the same milliseconds.
		views.totalTime.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getDuration());
		views.seekBar.setMax(mediaPlayer.getDuration());
		
		// Only the first call schedules the progress updater, 100 ms later; later calls see a
		// non-null handler and skip it.
		if(handler == null)
		{
			handler = new Handler();
			new Handler().postDelayed(new ProgressUpdater(this), 100);
		}
	}
	
	@Override
	public final void onClick(View view)
	{
		// Close, list and more return early; play controls act and return; only repeat and shuffle
		// reach the toast at the end.
		int id = view.getId();
		String message;
		
		if(id == R.id.iv_close)
		{
			dismiss();
			return;
		}
		
		// The list drawer slides in from the end edge.
		if(id == R.id.iv_list)
		{
			views.drawer.openDrawer(Gravity.END);
			return;
		}
		
		if(id == R.id.iv_more)
		{
			PopupMenuDialog menu = new PopupMenuDialog(activity);
			menu.position = 4;
			menu.styled = true;
			menu.addItemEnabled(R.drawable.ic_option_white, getString(R.string.speed), true, new View.OnClickListener()
			{
				public void onClick(View view)
				{
					GridActionSheet sheet = new GridActionSheet(activity);
					sheet.columns = 4;
					// The fourth argument is false only for the speed in use, so each entry
					// differs from the rest in that flag alone; each entry stores its value in
					// speed and applies it right away.
					sheet.addItemWithOptions(0, "0.25", true, speed != 0.25f, new View.OnClickListener()
					{
						public void onClick(View view)
						{
							speed = 0.25f;
							applySpeed();
						}
					});
					sheet.addItemWithOptions(0, "0.5", true, speed != 0.5f, new View.OnClickListener()
					{
						public void onClick(View view)
						{
							speed = 0.5f;
							applySpeed();
						}
					});
					sheet.addItemWithOptions(0, "0.75", true, speed != 0.75f, new View.OnClickListener()
					{
						public void onClick(View view)
						{
							speed = 0.75f;
							applySpeed();
						}
					});
					sheet.addItemWithOptions(0, "1.0", true, speed != 1.0f, new View.OnClickListener()
					{
						public void onClick(View view)
						{
							speed = 1.0f;
							applySpeed();
						}
					});
					sheet.addItemWithOptions(0, "1.25", true, speed != 1.25f, new View.OnClickListener()
					{
						public void onClick(View view)
						{
							speed = 1.25f;
							applySpeed();
						}
					});
					sheet.addItemWithOptions(0, "1.5", true, speed != 1.5f, new View.OnClickListener()
					{
						public void onClick(View view)
						{
							speed = 1.5f;
							applySpeed();
						}
					});
					sheet.addItemWithOptions(0, "1.75", true, speed != 1.75f, new View.OnClickListener()
					{
						public void onClick(View view)
						{
							speed = 1.75f;
							applySpeed();
						}
					});
					sheet.addItemWithOptions(0, "2.0", true, speed != 2.0f, new View.OnClickListener()
					{
						public void onClick(View view)
						{
							speed = 2.0f;
							applySpeed();
						}
					});
					sheet.show();
				}
			});
			
			menu.addItemEnabled(R.drawable.ic_pitch_white, getString(R.string.pitch), true, new View.OnClickListener()
			{
				public void onClick(View view)
				{
					FragmentActivity context = activity;
					SliderSheet sheet = new SliderSheet(context);
					String title = getString(R.string.pitch);
					
					if(!FileUtils.isEmpty(title))
					{
						TextView titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.action_sheet_child_title, null);
						ThemeStyler.styleListSelectorNormal(context, titleView);
						ThemeStyler.styleTextColors(context, titleView);
						titleView.setText(title);
						sheet.contentLayout.addView(titleView);
					}
					
					// The slider opens at the current pitch within 28 to 60, so the default opens
					// as "44/60".
					sheet.minProgress = 28;
					sheet.maxProgress = 60;
					sheet.progress = pitch;
					sheet.callback = new SliderCallback();
					sheet.parentLayout.setBackgroundColor(context.getColor(R.color.crystal));
					
					// Clear the tint of every layer of the sheet's background
					LayerDrawable background = (LayerDrawable) sheet.scrollView.getBackground();
					
					// Assumes the sheet's background is a LayerDrawable with at least five layers,
					// since getDrawable is called for indexes 0 to 4.
					for(int k = 0; k < 5; ++k)
						background.getDrawable(k).setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN));
					
					ViewGroup seekLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.action_sheet_child_seekbar, null);
					sheet.seekBar = (SeekBar) seekLayout.findViewById(R.id.seek_bar);
					TextView progressView = (TextView) seekLayout.findViewById(R.id.tv_progress);
					ThemeStyler.styleListSelectorNormal(context, seekLayout);
					
					SeekBar slider = sheet.seekBar;
					slider.getThumb().setColorFilter(FileUtils.getAccentColor(context), PorterDuff.Mode.SRC_IN);
					slider.getProgressDrawable().setTint(context.getColor(FileUtils.isLightTheme(context) ? R.color.border : R.color.border_dark));
					slider.setProgressTintList(ColorStateList.valueOf(FileUtils.getAccentColor(context)));
					ThemeStyler.styleTextColors(context, progressView);
					
					// setMin exists only from API 26; on older systems the slider can go down to 0
					// while minProgress stays 28.
					if(Build.VERSION.SDK_INT >= 26)
						sheet.seekBar.setMin(sheet.minProgress);
					
					sheet.seekBar.setMax(sheet.maxProgress);
					sheet.seekBar.setProgress(sheet.progress);
					progressView.setText(sheet.progress + "/" + sheet.maxProgress);
					sheet.seekBar.setOnSeekBarChangeListener(new SliderChangeListener(sheet, progressView));
					sheet.contentLayout.addView(seekLayout);
					
					TextView okButton = (TextView) LayoutInflater.from(context).inflate(R.layout.action_sheet_child_button, null);
					okButton.setText(context.getString(R.string.ok));
					okButton.setOnClickListener(new SliderConfirmListener(sheet));
					ThemeStyler.styleTextState(context, okButton, true);
					sheet.contentLayout.addView(okButton);
					
					TextView cancelButton = (TextView) LayoutInflater.from(context).inflate(R.layout.action_sheet_child_button, null);
					cancelButton.setText(context.getString(R.string.cancel));
					cancelButton.setOnClickListener(new SliderCancelListener(sheet));
					ThemeStyler.styleTextState(context, cancelButton, true);
					sheet.contentLayout.addView(cancelButton);
					
					sheet.dialog.show();
					ClickUtils.startAnimation(context, sheet.scrollView, R.anim.slide_up_in);
				}
			});
			// Info and share act on the track playing when the item is tapped, not the one shown
			// when the menu opened.
			menu.addIconItem(R.drawable.ic_info_white, getString(R.string.info), new View.OnClickListener()
			{
				public void onClick(View view)
				{
					FileActions.showInfo(activity, tracks.get(currentIndex).file);
				}
			});
			menu.addIconItem(R.drawable.ic_share, getString(R.string.share), new View.OnClickListener()
			{
				public void onClick(View view)
				{
					ShareUtils.shareFile(activity, tracks.get(currentIndex).file);
				}
			});
			menu.show();
			return;
		}
		
		MediaPlayer player = mediaPlayer;
		
		if(id == R.id.iv_play_back)
		{
			// With repeat on, the index is left as it is and the same track is reloaded from the
			// start.
			if(!repeat)
			{
				if(Preferences.getBoolean(activity, "RANDOM", false))
				{
					// Needs at least one track, since nextInt(0) throws; the random pick may also
					// land on the current track.
					currentIndex = new Random().nextInt(((tracks.size() - 1) - FIRST_INDEX) + 1) + FIRST_INDEX;
				}
				else
				{
					// Wraps from the first track to the last: with 5 tracks, index 0 becomes 5 and
					// then 4.
					if(currentIndex <= 0)
						currentIndex = tracks.size();
					
					--currentIndex;
				}
			}
			
			views.recycler.smoothScrollToPosition(currentIndex);
			playTrack(false);
			return;
		}
		
		if(id == R.id.iv_play_next)
		{
			player.isPlaying();
			
			playNext();
			return;
		}
		
		if(id == R.id.iv_play_pause)
		{
			if(player.isPlaying())
			{
				player.pause();
				views.playPause.setImageResource(R.drawable.ic_media_play_white);
				views.cover.clearAnimation();
			}
			else
			{
				player.start();
				views.playPause.setImageResource(R.drawable.ic_media_pause_white);
				ClickUtils.startAnimation(activity, views.cover, R.anim.rotate_music_player);
			}
			
			// Sent without "isNewAudio", so the service is told about the play/pause change but
			// not about a new track.
			Intent service = new Intent(activity, ForegroundService.class);
			activity.startService(service);
			return;
		}
		
		if(id == R.id.iv_repeat)
		{
			// The assignment flips repeat, and the branch then shows the new state; when on, the
			// message names the current title.
			if((repeat = !repeat))
			{
				views.repeatButton.setAlpha(0.535f);
				message = getString(R.string.repeat) + ": " + views.title.getText().toString();
			}
			else
			{
				views.repeatButton.setAlpha(1.0f);
				message = getString(R.string.repeat) + ": " + getString(R.string.off);
			}
		}
		else if(id == R.id.iv_shuffle)
		{
			// The stored flag is flipped and read back, so the button alpha and message always
			// match what was saved.
			Preferences.putBoolean(activity, "RANDOM", !Preferences.getBoolean(activity, "RANDOM", false));
			
			if(Preferences.getBoolean(activity, "RANDOM", false))
			{
				views.shuffleButton.setAlpha(0.535f);
				message = getString(R.string.random) + ": " + getString(R.string.on);
			}
			else
			{
				views.shuffleButton.setAlpha(1.0f);
				message = getString(R.string.random) + ": " + getString(R.string.off);
			}
		}
		else
		{
			return;
		}
		
		FileIconUtils.showShortToast(activity, message);
	}
	
	/**
	 * Reads the player's current params and changes only the speed, so other settings already on
	 * the player stay as they are.
	 */
	public final void applySpeed()
	{
		mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
	}
	
	/**
	 * Turns the slider value into a pitch ratio of value × 1000 / 44100; for example 44 gives
	 * 0.998, 28 gives 0.635 and 60 gives 1.361.
	 */
	public final void setPitch(int pitch)
	{
		PlaybackParams params = new PlaybackParams();
		params.setPitch((pitch * 1000F) / 44100F);
		
		try
		{
			// A value the player rejects is reported with a toast and otherwise ignored, so
			// playback goes on unchanged.
			mediaPlayer.setPlaybackParams(params);
		}
		catch(IllegalArgumentException e)
		{
			e.printStackTrace();
			FileIconUtils.showLongToast(activity, activity.getString(R.string.error_general));
		}
	}
	
	/**
	 * Shared by the next button and the completion listener, so the end of a track follows the
	 * same repeat and shuffle rules.
	 */
	public final void playNext()
	{
		if(!repeat)
		{
			// In order: random pick when shuffle is on, otherwise wrap from the last track to 0
			// (with 5 tracks, index 4 becomes 0), otherwise step forward by one.
			if(Preferences.getBoolean(activity, "RANDOM", false))
				currentIndex = new Random().nextInt(((tracks.size() - 1) - FIRST_INDEX) + 1) + FIRST_INDEX;
			else if(currentIndex >= (tracks.size() - 1))
				currentIndex = 0;
			else
				++currentIndex;
		}
		
		views.recycler.smoothScrollToPosition(currentIndex);
		playTrack(false);
	}
	
	@Override
	public final void onItemClick(View view, int position)
	{
		// Unlike the skip buttons, a list tap plays the chosen position directly, whatever the
		// repeat and shuffle settings.
		currentIndex = position;
		playTrack(false);
	}
	
	@Override
	public final void onItemLongClick(View view, int position)
	{
		// Looked up at long-press time, so info and share act on this row even if the current
		// track changes before an item is picked.
		MediaItem track = tracks.get(position);
		PopupMenu menu = new PopupMenu(activity, view);
		menu.getMenu().add(getString(R.string.open));
		menu.getMenu().add(getString(R.string.info));
		menu.getMenu().add(getString(R.string.share));
		menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
		{
			public boolean onMenuItemClick(MenuItem item)
			{
				// Items are matched by their title text because they were added without IDs; open
				// does the same as a plain tap.
				if(item.getTitle().equals(getString(R.string.open)))
				{
					currentIndex = position;
					playTrack(false);
				}
				else if(item.getTitle().equals(getString(R.string.info)))
				{
					FileActions.showInfo(activity, track.file);
				}
				else if(item.getTitle().equals(getString(R.string.share)))
				{
					ShareUtils.shareFile(activity, track.file);
				}
				
				return true;
			}
		});
		menu.show();
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		// Reports the state before the fragment's own dismiss handling, while the player still
		// holds the current track and position.
		callback.onDismiss(currentIndex, mediaPlayer.isPlaying(), mediaPlayer.getCurrentPosition());
		super.onDismiss(dialog);
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// Touches on the parent layout go only to the gesture detector built in onCreateDialog.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Set on the pitch slider sheet, whose listeners reach this player through it.
	 */
	public final class SliderCallback implements SheetListener
	{
		/**
		 * Gives the sheet's listeners a reference to the enclosing player.
		 */
		public final MusicPlayerDialog player = MusicPlayerDialog.this;

		// A tap outside the sheet re-applies the value the sheet opened with, as cancel does.
		@Override
		public void onValueSelected(int value)
		{
			// Applies the value straight away; the pitch field itself is not changed here.
			player.setPitch(value);
		}
	}
}

/*
 * Volume panel that slides down over a game and maps a 0–100 seek bar to either the system music
 * stream or the stored game volume, depending on GameSoundVolume.isMusicPlaying(). Key presses,
 * bar drags and taps restart a 5-second countdown through resetHideTimer, which reposts the shared
 * hide runnable on a main-looper handler. When the slide-out animation ends, VolumeHideListener
 * calls the callback given to show() and then clears it.
 */
package com.aldalin.sixgame.game.playstation.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.context.AppContext;

import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.game.playstation.sound.GameSoundVolume;

public class GameSoundVolumeAdjustView extends LinearLayout
{

    /**
     * Fetched from the application context during field initialisation, before any constructor
     * body runs.
     */
    AudioManager audioManager = (AudioManager) AppContext.getContext().getSystemService(
            Context.AUDIO_SERVICE);
    LinearLayout content;
    SeekBar seekBar;
    ImageView musicIcon;

    Handler handler;

    /**
     * Set by show() and cleared after the hide animation. While it is null, adjustVolume changes
     * no volume, and the seek listener skips the system stream but still stores the game volume.
     */
    VolumeCallback callback;

    private Runnable hideRunnable = new VolumeHideRunnable(this);

    public interface VolumeCallback
    {
        void onHide();
    }

    public GameSoundVolumeAdjustView(Context context)
    {
        super(context);
        initView(context);
    }

    public GameSoundVolumeAdjustView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public GameSoundVolumeAdjustView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Slides the content down from -100 through -60 to its resting 0 over 400 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(content, "translationY", -100f, -60f, 0);
        anim.setDuration(400).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // 主动取消倒计时hide，立即执行隐藏动画
        handler.removeCallbacks(hideRunnable);
        // Only touches that content does not consume reach this method; a click on content just
        // restarts the countdown.
        hideRunnable.run();
        return super.onTouchEvent(event);
    }

    private void initView(Context context)
    {
        inflate(context, R.layout.game_view_game_sound_volume_adjust, this);
        seekBar = findViewById(R.id.game_seek_bar);
        content = findViewById(R.id.content);
        musicIcon = (ImageView) findViewById(R.id.music_iv);
        handler = new Handler(Looper.getMainLooper());
        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        setBackgroundColor(getResources().getColor(R.color.transparent));

        // The 5000 ms countdown starts as soon as the view is built, even before show() is called.
        handler.postDelayed(hideRunnable, 5000);
        content.setOnClickListener(new VolumeViewClickListener(this));
        StatisticsFacade.endEvent("GAME_VOICE_SHOW");
    }

    final void resetHideTimer()
    {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }

    public void show(VolumeCallback callback)
    {
        this.callback = callback;
        Runnable syncRunnable = new SyncProgressRunnable(this);
        if (!GameSoundVolume.isMusicPlaying())
        {
            // With no game music playing, the bar shows the music stream's current level as a
            // percentage of its maximum: a level of 7 out of 15 gives 700 / 15 = 46. Otherwise it
            // shows the stored game volume.
            int max = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int current = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            seekBar.setProgress((max * 100) / current);
        }
        else
        {
            syncRunnable.run();
        }

        // The icon shows "off" only when the bar is exactly 0.
        if (seekBar.getProgress() == 0)
        {
            musicIcon.setImageResource(R.drawable.game_pop_volume_off);
        }
        else
        {
            musicIcon.setImageResource(R.drawable.game_pop_volume_on);
        }
    }

    public void onVolumeKey(int keyCode)
    {
        switch (keyCode)
        {
            // Each volume key press restarts the countdown before the step is applied; any other
            // key code is ignored.
            case KeyEvent.KEYCODE_VOLUME_UP:
                //延迟隐藏
                resetHideTimer();
                adjustVolume(true);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                resetHideTimer();
                adjustVolume(false);
                break;
            default:
                break;
        }
    }

    private void adjustVolume(boolean isUp)
    {
        Runnable changeRunnable = new ChangeVolumeRunnable(this, isUp);
        if (this.callback != null && audioManager != null)
        {
            if (!GameSoundVolume.isMusicPlaying())
            {
                // One system step on the music stream, with no sound or vibration, is then scaled
                // back to 0–100 and stored as the game volume: a level of 8 out of 15 gives 53.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        isUp ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                int volume = currentVolume * 100 / maxVolume;
                GameSoundVolume.setGameVolume(volume);
                seekBar.setProgress(volume);
            }
            else
            {
                // While music plays, a 5-point step on the game volume is used instead, and the
                // system stream is left untouched.
                changeRunnable.run();
            }

        }
        if (seekBar.getProgress() == 0)
        {
            musicIcon.setImageResource(R.drawable.game_pop_volume_off);
        }
        else
        {
            musicIcon.setImageResource(R.drawable.game_pop_volume_on);
        }
    }
}

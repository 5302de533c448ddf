package com.aldalin.sixgame.game.playstation.sound;

import android.media.SoundPool;

import app.task.AsyncTaskManager;

class SoundPoolLoadListener implements SoundPool.OnLoadCompleteListener {
    final SoundEffectPlayer player;

    SoundPoolLoadListener(SoundEffectPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Every sample is played as soon as it finishes loading. This is how the first play of a
        // new effect path becomes audible.
        AsyncTaskManager.postUrgentTask(() -> {
            boolean isLooping = player.isLooping(sampleId);
            // A loop count of -1 repeats indefinitely and 0 plays once; the flag comes from
            // setLooping2.
            soundPool.play(sampleId, GameSoundVolume.getVolumeScale(), GameSoundVolume.getVolumeScale(), 0, isLooping ? -1 : 0, 1.0F);
        });
    }
}

// Stand-in for the Basic4Android MediaPlayer: Android's MediaPlayer playing a file of the assets or
// of a folder. Stop rewinds the clip, so Play starts it again.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends anywheresoftware.b4a.AbsObjectWrapper<MediaPlayer> {
    private boolean loaded;

    public void Initialize() {
        setObject(new MediaPlayer());
    }

    public void Load(String dir, String fileName) throws Exception {
        MediaPlayer mp = getObject();
        mp.reset();
        loaded = false;
        if (dir.equals(File.getDirAssets())) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else {
            mp.setDataSource(new java.io.File(dir, fileName).getPath());
        }
        mp.prepare();
        loaded = true;
    }

    public void Play() {
        if (loaded)
            getObject().start();
    }

    public void Pause() {
        if (loaded && getObject().isPlaying())
            getObject().pause();
    }

    /**
     * B4A's MediaPlayer instead needs Load again after Stop before it can play.
     */
    public void Stop() {
        if (loaded) {
            Pause();
            getObject().seekTo(0);
        }
    }

    public void setLooping(boolean looping) {
        getObject().setLooping(looping);
    }

    public int getDuration() {
        return loaded ? getObject().getDuration() : 0;
    }
}

/*
 * Lists the device's local audio files so the user can pick one, with a search box that narrows
 * the list by file name and tap-to-play previews. A button opens a media picker that imports a
 * single picked file instead. A chosen item is handed to the rest of the app by posting an
 * "update_audio" RefreshEvent on the "refresh" RxBus tag, and the activity then closes. allAudios
 * holds the full list loaded at start and filteredAudios the current search hits; the adapter
 * shows one or the other. Playback goes through the static MediaPlayerHelper and is released when
 * a track completes and when the activity is destroyed.
 */
package com.qj.aiznms.activity.extract;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dmcbig.mediapicker.PickerActivity;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.adapter.AudioAdapter;
import com.qj.aiznms.manager.bean.LocalMusic;
import com.qj.aiznms.network.bean.Mp3Info;
import com.qj.aiznms.dialog.LoadingDialog;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.callback.ProgressResultCallback;
import com.qj.aiznms.config.MediaPlayerHelper;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.dialog.ConfirmDialog;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMediaActivity extends AudioBaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private LinearLayout rootLayout;
    private TextView titleText;
    private TextView rightText;
    private TextView nextText;
    private EditText searchInput;
    private ImageView backIcon;
    private ListView audioList;
    /**
     * Full list from LocalMusic, replaced in initView. Adapter positions index into it while the
     * search box is empty.
     */
    List<Mp3Info> allAudios = new ArrayList<>();
    /**
     * Search hits, cleared and rebuilt on every text change. It stays empty while the query is
     * empty.
     */
    List<Mp3Info> filteredAudios = new ArrayList<>();

    AudioAdapter audioAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_list;
    }


    private void onNextClick(View view) {
        onClick(view);
    }

    private void onBackClick(View view) {
        onClick(view);
    }

    // True if the given path is among the saved audio links
    private boolean isLinkSaved(String newLink) {
        // Saved links are stored under "audioLinkData" as a JSON array of objects with a "link"
        // field, and the default "[]" means none are saved. Both sides are trimmed, so " a.mp3"
        // matches "a.mp3". A malformed array or an entry without "link" throws JSONException,
        // which is logged; the scan stops and the result is false.
        String str = (String) SPUtils.get("audioLinkData", "[]");
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String link = jsonObject.getString("link");
                if (newLink.trim().equals(link.trim())) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void onRightClick(View view) {
        onClick(view);
    }

    private void importAudio(String url) {
        boolean linkIsSaved = isLinkSaved(url);
        Mp3Info mp3Info = new Mp3Info();
        // The displayed title is derived from the file name in the picked path.
        mp3Info.setTitle(FileUtil.extractFileName(url));
        mp3Info.setUrl(url);
        // Saved links are not probed for their duration
        if (linkIsSaved) {
            mp3Info.setDuration(0L);
        } else {
            mp3Info.setDuration(MediaPlayerHelper.getDuration(url));
        }
        // Posts the imported audio after a one-second delay
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                    RefreshEvent event = new RefreshEvent("update_audio");
                    event.setAudio(mp3Info);
                    event.setType("video");
                    RxBus.get().post("refresh", event);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // This runs at once, before the background thread posts the event a second later.
        AddMediaActivity.this.finish();
    }

    /**
     * Views are looked up in the window's decor view. The three clickable ones all end in onClick,
     * which dispatches on view id.
     */
    private void bindViews(View root) {
        rootLayout = root.findViewById(R.id.m_root_ll);
        titleText = root.findViewById(R.id.m_title_tv);
        rightText = root.findViewById(R.id.m_right_tv);
        audioList = root.findViewById(R.id.m_audio_lv);
        nextText = root.findViewById(R.id.m_next_tv);
        searchInput = root.findViewById(R.id.m_input_et);
        backIcon = root.findViewById(R.id.m_back_iv);
        backIcon.setOnClickListener(view -> onBackClick(view));
        rightText.setOnClickListener(view -> onRightClick(view));
        nextText.setOnClickListener(view -> onNextClick(view));
    }


    private void extractAudio(String url) {
        // This activity is passed to the helper, and it implements both player listeners that
        // start and release playback.
        MediaPlayerHelper.play(url, this, this);
    }

    private void filterAudio() {
        // Matching is a case-sensitive substring test on getFileName. For example, "Song" matches
        // "MySong.mp3" but not "mysong.mp3". An empty query, as judged by StringUtil.isEmpty,
        // shows allAudios again rather than the cleared filteredAudios.
        filteredAudios.clear();
        String searchString = searchInput.getText().toString();
        if (StringUtil.isEmpty(searchString)) {
            audioAdapter.setItems(allAudios);
            audioAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < allAudios.size(); i++) {
            if (allAudios.get(i).getFileName().contains(searchString)) {
                filteredAudios.add(allAudios.get(i));
            }
        }
        audioAdapter.setItems(filteredAudios);
        audioAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        View view = getWindow().getDecorView();
        bindViews(view);
        setupImmersiveBar(rootLayout);
        titleText.setText("导入音频");
        rightText.setText("选择视频");


        // Loaded once per initView. Later searches filter this list in memory rather than
        // rescanning the device.
        allAudios = LocalMusic.getMp3Infos(this);
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke, including deletions back to an empty box.
                filterAudio();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        audioAdapter = new AudioAdapter(this);
        audioAdapter.setItems(allAudios);
        // The adapter reports a tapped item's url and whether it is currently playing. A playing
        // item is paused; any other starts playing from its url.
        audioAdapter.setPlayListener(new ProgressResultCallback() {
            @Override
            public void onFinish(String url, boolean isPlaying) {
                if (isPlaying) {
                    MediaPlayerHelper.pause();
                } else {
                    extractAudio(url);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
        audioList.setAdapter(audioAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 66 matches the request code used when onClick launches the picker. resultCode is not
            // checked, so only a null intent ends handling here.
            case 66: {
                if (data == null) {
                    return;
                }
                mediaList = data.getParcelableArrayListExtra(
                        "select_result");
                if (mediaList.size() > 0) {
                    // Only the first picked item is used, since the picker is asked for at most
                    // one. Its path is kept in statusText and imported.
                    statusText = mediaList.get(0).path;
                    importAudio(statusText);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            AddMediaActivity.this.finish();
        } else if (id == R.id.m_right_tv) {
            // The size limit comes from remote config and is passed to the picker as its maximum
            // selectable file size.
            long fileLimit = RemoteConfig.getInstance().getExtractCopyFileSize();
            Intent albumIntent = new Intent();
            albumIntent.setClass(this, PickerActivity.class);
            albumIntent.putExtra("select_mode", 102);
            albumIntent.putExtra("max_select_count", 1);
            albumIntent.putExtra("max_select_size", fileLimit);
            startActivityForResult(albumIntent, 66);
        } else if (id == R.id.m_next_tv) {
            int position = audioAdapter.getPlayingPosition();
            // -1 from the adapter means no item is playing or chosen, so the user sees an error
            // dialog and the activity stays open.
            if (position == -1) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleText("出错了");
                dialog.setMessageText("请先选择音频，然后才可以进入下一步！");
                dialog.setPositiveButton("知道了", 0, 0, v -> dialog.dismiss());
                dialog.show();
            } else {
                new LoadingDialog(this).show();
                // A blank title is filled from the file name without its extension on the entry at
                // this position in allAudios.
                Mp3Info mp3Info = allAudios.get(position);
                if (StringUtil.isEmpty(mp3Info.getTitle())) {
                    mp3Info.setTitle(FileUtil.getFileNameNoEx(mp3Info.getFileName()));
                }
                // With search text present, the position indexes the filtered list the adapter is
                // showing; otherwise it indexes the full list.
                Mp3Info finalMp3Info = StringUtil.isEmpty(searchInput.getText().toString()) ? allAudios.get(position) : filteredAudios.get(position);
                RefreshEvent event = new RefreshEvent("update_audio");
                event.setAudio(finalMp3Info);
                event.setType("video");
                RxBus.get().post("refresh", event);
                AddMediaActivity.this.finish();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is released after each track finishes, so the next tap starts from a fresh
        // play call.
        MediaPlayerHelper.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here stops any preview that is still playing once the screen is gone.
        MediaPlayerHelper.release();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Playback begins only once the player reports it is prepared.
        player.start();
    }
}

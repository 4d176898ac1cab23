/*
 * Abstract base for text-to-speech engines. start() wipes the temp path, cleans the input into
 * mText and a punctuation-flattened mSyncText, zeroes the progress and index counters, then hands
 * off to the subclass hooks initSpeechParams and startSynthesizer. splitText breaks text at
 * bracketed pause markers into SplitText segments, each cut into chunks of bounded size, and
 * returns the chunk total. Chunk audio files are named from the temp path plus a chunk number.
 * Subclasses report through SynthesizerManageListener, and isCanceled gates any restart queued
 * through continueSynthesizer.
 */
package com.qj.aiznms.tts;

import android.content.Context;

import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.EmojiFilter;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.storage.dao.DownloadDao;

public abstract class BaseSynthesizer {

    public abstract void startSynthesizer();

    public static final int VoicePersionChoiceError = 10000;

    /**
     * 网络错误码
     */
    public static final int NetWorkError = 10001;

    public static int ONE_COUNT = 300;
    protected Context mContext;
    public boolean isWorking;
    String voiceId;
    String speed;

    protected int mSynthesizerCount;
    protected int mTotalFrames = 0;
    protected int splitIndex = 0;
    protected String mText, mSyncText;
    protected int mTokenRetryTime = 0;
    public int mTotalBufferProgress;
    public int mBufferProgress;
    public int mFrame = 0;
    public int mProgressIndex;
    public int backLength;
    public boolean isCanceled;

    public int mStartIndex;
    public int mEndIndex;
    byte[] tmp;
    int index = -1;


    protected SynthesizerManageListener mSynthesizerManageListener;

    protected List<SplitText> splitTexts = new ArrayList<>();

    boolean isRefreshToken = false;

    public interface SynthesizerManageListener {
        void onSynthesizeFlameEnd(int Framecount,String path);

        void onSynthesizePlaying();

        void onSynthesizeEnd(int backLength,String path);

        void onSynthesizeFailed(String error);
    }

    public BaseSynthesizer(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sizes the array from file.length() cast to int and uses one read call; if the file is
     * missing or reading fails, the stack trace is printed and the array is returned anyway.
     */
    public static byte[] File2byte(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try {
            FileInputStream stream = new FileInputStream(file);
            stream.read(bytes);
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * A null or empty voiceId falls back to a fixed default id; speed is stored as given, null
     * included.
     */
    public final void setSynthesizerInfo(String voiceId, String speed) {
        this.voiceId = voiceId;
        if(StringUtil.isEmpty(voiceId))
            this.voiceId = "al_cuijie";

        this.speed = speed;
    }

    public final void setSynthesizerManageListener(SynthesizerManageListener mSynthesizerManageListener) {
        this.mSynthesizerManageListener = mSynthesizerManageListener;
    }


    /**
     * Only flips flags and stops nothing directly; continueSynthesizer reads isCanceled before
     * starting another round.
     */
    public void cancel() {
        isCanceled = true;
        isWorking = false;
    }

    /**
     * Deletes the temp path, recreates it as a directory, then cancels; start() resets the flags
     * afterwards, so this cancel does not block the new run.
     */
    public void clearPcmFile() {
        DownloadDao.deleteFile(CommonConfig.getTmpPath());
        File file = new File(CommonConfig.getTmpPath());
        if(!file.exists()) {
            file.mkdirs();
        }
        cancel();
    }

    /**
     * Unlike clearPcmFile, keeps the chunk files and deletes only the merged output.
     */
    public void clearSynPcmFile() {
        File file = new File(CommonConfig.getTmpPath());
        if(!file.exists()) {
            file.mkdirs();
        }

        DownloadDao.deleteFile(getSynthesizerFilePath());
    }

    public void combineAudioFile() {
        // collects the non-empty frame files; the list is not used further
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mTotalFrames; i++) {
            if (FileUtil.getFileSize(mContext, CommonConfig.getTmpPath() + "." + i + ".mp3") > 0L) {
                list.add(CommonConfig.getTmpPath() + "." + i + ".mp3");
            }
        }
    }

    /**
     * A listener must be set first; with none, this call throws NullPointerException.
     */
    public void end() {
        combineAudioFile();
        mSynthesizerManageListener.onSynthesizeEnd(0, "");
    }

    /**
     * Chunk files share the temp path as prefix: count 3 gives tmpPath + ".3.pcm" here and
     * ".3.mp3" from getFileName, the names combineAudioFile scans.
     */
    protected String getPCMFileName(int count) {
        return CommonConfig.getTmpPath() + "." + count + ".pcm";
    }

    protected String getFileName(int count) {
        return CommonConfig.getTmpPath() +
                "." + count + ".mp3";
    }

    public String getSynthesizerFilePath() {
        return CommonConfig.getTmpPath() + ".synthesizer.mp3";
    }



    /**
     * A null str makes replaceAll throw; the exception is swallowed and null is returned.
     */
    public static String getSynText(String str) {
        try {
            str = str.replaceAll("\n", " ");
            str = str.replaceAll("\r\n", " ");
            str = str.replaceAll(String.valueOf((char) 160), " ");
            str = str.replaceAll(String.valueOf((char) 12288), " ");
        } catch (Exception e) {

        }
        return str;
    }


    /**
     * Maps full-width and ASCII punctuation to commas, drops quotes, then runs Utils.filter.
     * Bracketed patterns like "[?]" escape regex metacharacters, since replaceAll takes a regular
     * expression. An exception stops the chain and returns the text as far as it got.
     */
    public String getSynText(String str, boolean isSync) {
        try {
            str = str.replaceAll("\n", ",");
            // The backslash keeps replaceAll from reading the dollar sign as a group reference, so
            // a literal $ is inserted.
            str = str.replaceAll("＄", "\\$");
            str = str.replaceAll("｀", ",");
            str = str.replaceAll("～", ",");
            str = str.replaceAll("！", ",");
            str = str.replaceAll("@", ",");
            str = str.replaceAll("＃", ",");
            str = str.replaceAll("……", ",");
            str = str.replaceAll("&", ",");
            str = str.replaceAll("＊", ",");
            str = str.replaceAll("（", ",");
            str = str.replaceAll("）", ",");
            str = str.replaceAll("[：]", ",");
            str = str.replaceAll("？", ",");
            str = str.replaceAll("／", ",");
            str = str.replaceAll("｜", ",");
            str = str.replaceAll("[《]", ",");
            str = str.replaceAll("[》]", ",");
            str = str.replaceAll("[；]", ",");
            str = str.replaceAll("[。]", ",");

            str = str.replaceAll("~", ",");
            str = str.replaceAll("!", ",");
            str = str.replaceAll("@", ",");
            str = str.replaceAll("#", ",");
            str = str.replaceAll("&", ",");
            str = str.replaceAll("/^", ",");
            str = str.replaceAll("[:]", ",");
            str = str.replaceAll("[?]", ",");
            str = str.replaceAll("[*]", "乘");
            str = str.replaceAll("[(]", ",");
            str = str.replaceAll("[)]", ",");
            str = str.replaceAll("[|]", ",");
            str = str.replaceAll("[<]", ",");
            str = str.replaceAll("[>]", ",");
            str = str.replaceAll("[;]", ",");

            str = str.replaceAll("：", ",");
            str = str.replaceAll("\\：", ",");
            str = str.replaceAll("\\”", ",");
            str = str.replaceAll("\\“", ",");

            str = str.replaceAll("☺", "");
            str = str.replaceAll("\"", "");

            str = Utils.filter(str);
        } catch (Exception e) {

        }
        return str;
    }


    public static int textIndex;

    /**
     * Adjacent markers form one match whose numbers are summed. Example: "AB[1秒][2秒]CD" gives strs
     * {"AB","CD"}; the match splits into "","1","","","2", so time is 3, segment 0 holds AB's
     * chunks with delay 3, and the final segment holds CD with delay 0.
     */
    protected int splitText(String text, int syn_one_count) {
        text = EmojiFilter.filterEmoji(text);
        splitTexts.clear();
        int frameCount = 0;
        float time;
        Matcher m = Pattern.compile("(\\[(\\d+(.\\d+)?)秒\\])+").matcher(text);
        // Limit -1 keeps trailing empty pieces, so strs has one more entry than there are matches
        // and strs[i] after the loop is valid even when text ends with a marker.
        String[] strs = text.split("(\\[(\\d+(.\\d+)?)秒\\])+", -1);
        int i = 0;
        while (m.find()) {
            SplitText splitText = new SplitText();
            splitText.setIndex(i);
            String match = m.group();
            String[] split = match.split("[秒\\[\\]]");

            time = 0;
            for (String str : split) {
                if (!StringUtil.isEmpty(str)) {
                    time += Float.parseFloat(str) ;
                }
            }

            // The cleaned, comma-stripped text only tests whether anything speakable is left; the
            // raw segment is what gets chunked.
            String synText = getSynText(strs[i], true);
            String allTxt = synText.replace(",","");
            if (!StringUtil.isEmpty(allTxt.trim())) {
                synText = strs[i];

                splitText.setTexts(StringUtil.splitLongText(synText, syn_one_count));
                splitText.setDelay(time);
                splitTexts.add(splitText);
                frameCount += splitText.getTexts().size();
                // Running chunk total through this segment: segments of 2 and 3 chunks get 2 and
                // 5.
                splitText.setDelayFrame(frameCount);
            } else {
                // A segment with nothing speakable adds its pause to the previous segment, which
                // is only done when a previous segment exists.
                if (!splitTexts.isEmpty()) {
                    SplitText lastSplitText = splitTexts.get(splitTexts.size() - 1);
                    lastSplitText.setDelay(lastSplitText.getDelay() + time);
                }
            }
            i++;
        }
        // The piece after the last marker is always added, even when empty; text without markers
        // yields only this segment, at index 0.
        SplitText lastSplitText = new SplitText();
        lastSplitText.setDelay(0);

        lastSplitText.setTexts(StringUtil.splitLongText(strs[i], syn_one_count));
        lastSplitText.setIndex(i);
        splitTexts.add(lastSplitText);

        frameCount += lastSplitText.getTexts().size();
        return frameCount;
    }

    /**
     * Cleanup and text setup come before the reset, so flags set by cancel() in clearPcmFile are
     * cleared before the hooks run; mTotalFrames is not reset here.
     */
    public void start(String text) {
        clearPcmFile();
        initText(text);
        textIndex = mStartIndex = mEndIndex = backLength = splitIndex = mProgressIndex = mSynthesizerCount = mTotalBufferProgress = mBufferProgress = mTokenRetryTime = 0;
        isWorking = isRefreshToken = isCanceled = false;
        mFrame = 0;
        initSpeechParams();
        startSynthesizer();
    }

    private void initByte() {

    }


    /**
     * Each call spawns a new thread, which reads isCanceled just before starting.
     */
    public void continueSynthesizer() {
        new Thread(){
            @Override
            public void run() {
                if(!isCanceled)
                    startSynthesizer();
            }
        }.start();
    }

    /**
     * mSyncText first gets the same text as mText, then is overwritten by its
     * punctuation-flattened form.
     */
    public void initText(String text) {
        mSyncText =  mText = getSynText(text);
        mSyncText = getSynText(mText, true);

    }


    public abstract void initSpeechParams();


    /**
     * 得到当前线程的进度
     */
    public int getTotalProgress(int chunkProgress){
        // Scales the chunk's percentage by its share of mText and adds the share already passed:
        // 1000 characters and a chunk from 200 to 500 with chunkProgress 50 give 50 × 0.3 + 20 =
        // 35.
        int textLen = mText.length();
        return (int) (chunkProgress * (1.0 * (mEndIndex - mStartIndex) / textLen) + (mStartIndex * 1.0) / mText.length() * 100);
    }



    /**
     * Returns how many characters from index form the next chunk, at most every_count. When more
     * remain, the length comes from StringUtil.getLastDotLocation on the next every_count
     * characters; otherwise it is the whole remainder, e.g. 50 left with every_count 100 gives 50.
     */
    public int findSynthesizerLength(String text, int index, int every_count) {
        long length = 0;
        if(text.length() - index > every_count)
        {
            length = StringUtil.getLastDotLocation(text.substring(index, index + every_count));
        }
        else
        {
            length = text.length() - index;
        }

        if(length>every_count)
        {
            length = every_count;
        }
        String result = text.substring(index, (int) length + index);
        // Only a full-size chunk is cut back before its last space: every_count 10 and "hello
        // worl" give 5.
        if(result.contains(" ")&&result.length()==every_count)
        {
            result = result.substring(0,result.lastIndexOf(" "));
            length = result.length();
        }

        return (int) length;
    }
}

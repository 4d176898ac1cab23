/*
 * Persists app settings, subscription state, usage counters and limits, and background-music
 * choices as key/value pairs through SPUtils, with one getter and setter per key. The class is a
 * lazily created singleton reached through instance() and keeps no values of its own, so every
 * read goes straight to SPUtils and sees the latest put. Getters cast the stored object to the
 * type their setter writes, so a key must be written with the type it is read as or the cast
 * fails. Several counters and limits are stored as strings and parsed back with Integer.parseInt,
 * and most getters fall back to a fixed default when the key was never written.
 */
package com.qj.aiznms.utils;

import app.common.storage.xml.StringChecks;

public class CommonSetting {

    /**
     * The only instance, created on the first instance() call and reused by every later call.
     */
    private static CommonSetting mSelf;

    private CommonSetting() {
    }

    /**
     * Synchronized so two threads making the first call at the same moment cannot each create an
     * instance.
     */
    public synchronized static CommonSetting instance() {
        if (mSelf == null) {
            mSelf = new CommonSetting();
        }
        return mSelf;
    }


    /******************关于形象详情列表*************************/
    public void setAnchorDetailVersion(int anchorDetailVersion) {
        SPUtils.put("AnchorDetailVersion", anchorDetailVersion);
    }

    public int getAnchorDetailVersion() {
        // Defaults to 1 when the key was never written; the stored value must be an Integer or the
        // cast throws ClassCastException.
        return (int) SPUtils.get("AnchorDetailVersion", 1);
    }

    public void setAnchorTypeDetailVersion(int anchorDetailVersion) {
        SPUtils.put("AnchorTypeDetailVersion", anchorDetailVersion);
    }

    public int getAnchorTypeDetailVersion() {
        return (int) SPUtils.get("AnchorTypeDetailVersion", 1);
    }

    /******************关于形象详情列表*************************/

    /******************设置资料管理*************************/
    public void setFeedBackUrl(String feedBackUrl) {
        SPUtils.put("FeedBackUrl", feedBackUrl);
    }

    public String getFeedBackUrl() {
        // Returns an empty string until a URL has been stored.
        return (String) SPUtils.get("FeedBackUrl", "");
    }

    public void setIsShowFeedBack(boolean isShowFeedBack) {
        SPUtils.put("IsShowFeedBack", isShowFeedBack);
    }

    public boolean getIsShowFeedBack() {
        return (boolean) SPUtils.get("IsShowFeedBack", false);
    }
    /******************设置资料管理*************************/

    /******************设置提词相关资料*************************/

    // 提词器位置
    public void setSrtPosition(int srtPosition) {
        SPUtils.put("SrtPosition", srtPosition);
    }

    public int getSrtPosition() {
        return (int) SPUtils.get("SrtPosition", 0);
    }

    // 字体大小
    public void setSrtSize(int srtSize) {
        SPUtils.put("SrtSize", srtSize);
    }

    public int getSrtSize() {
        // Defaults to 30 when no size was saved.
        return (int) SPUtils.get("SrtSize", 30);
    }

    // 背景颜色
    public void setSrtColor(String srtColor) {
        SPUtils.put("SrtColor", srtColor);
    }

    public String getSrtColor() {
        // Stored without a leading '#', and the default is the bare hex string "FFFFFE";
        // getSrtColor2 adds the prefix for callers that need it.
        return (String) SPUtils.get("SrtColor", "FFFFFE");
    }

    public String getSrtColor2() {
        // Normalises to a '#'-prefixed string: "FFFFFE" becomes "#FFFFFE", "#123456" is returned
        // unchanged, and an empty stored value gives "#333333".
        String color = getSrtColor();
        if (StringUtil.isEmpty(color)) {
            color = "#333333";
        } else if (!color.startsWith("#")) {
            color = "#" + color;
        }
        return color;
    }

    // 视频比例
    public void setVideoRadioPosition(int videoRadioPosition) {
        SPUtils.put("videoRadioPosition", videoRadioPosition);
    }

    public int getVideoRadioPosition() {
        return (int) SPUtils.get("videoRadioPosition", 0);
    }

    /******************设置提词相关资料*************************/

    /******************设置个人配音合成的相关资料*************************/
    public void setISShowNextTip(boolean ISShowNextTip) {
        SPUtils.put("ISShowNextTip", ISShowNextTip);
    }

    public boolean getISShowNextTip() {
        // Defaults to true, so the tip counts as enabled until false is stored.
        return (boolean) SPUtils.get("ISShowNextTip", true);
    }

    public void setVoicePersonId(String voicePersonId) {
        SPUtils.put("VoicePersonId", voicePersonId);
    }

    public void setExtractTextNum(int num) {
        // Stored as a string rather than an int, which is why getExtractTextNum casts to String
        // before parsing; writing this key as an Integer elsewhere would break that cast.
        SPUtils.put("extractTextNum", num + "");
    }

    public int getExtractTextNum() {
        // The default "50" parses to 50; a non-numeric stored string makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt((String) SPUtils.get("extractTextNum", "50"));
    }

    public void setIsSrt(boolean isSrt) {
        SPUtils.put("isSrt", isSrt);
    }

    public boolean getIsSrt() {
        return (boolean) SPUtils.get("isSrt", true);
    }

    /******************设置个人配音合成的相关资料*************************/

    /******************视频的链接*************************/
    public void setVideoUrl(String VideoUrl) {
        SPUtils.put("RealVideoUrl", VideoUrl);
    }

    public String getVideoUrl() {
        return (String) SPUtils.get("RealVideoUrl", "");
    }
    /******************视频的链接*************************/

    /******************VIP相关*************************/
    public void setUpSVipMonth(String SVipMonth) {
        // Parses first, so non-numeric input throws NumberFormatException and nothing is stored;
        // values above 36 are clamped, for example "48" is saved as "36", while smaller or
        // negative values pass through unchanged.
        int sVipMonth = Integer.parseInt(SVipMonth);
        if (sVipMonth > 36) {
            sVipMonth = 36;
        }
        SPUtils.put("UpSVipMonth", sVipMonth + "");
    }

    public String getUpSVipMonth() {
        return (String) SPUtils.get("UpSVipMonth", "0");
    }

    public void setUpCouponPrice(String Price) {
        // Round-trips through parseInt so the stored text is a plain integer, for example "007" is
        // saved as "7"; non-numeric input throws before anything is stored.
        SPUtils.put("UpCouponPrice", Integer.parseInt(Price) + "");
    }

    public String getUpCouponPrice() {
        return (String) SPUtils.get("UpCouponPrice", "0");
    }

    public void setIsAbleUpSvip(String SVIP) {

        // Same parse-and-restring step as setUpCouponPrice, so "01" is stored as "1".
        SPUtils.put("IsAbleUpSvip", Integer.parseInt(SVIP) + "");
    }

    public String getIsAbleUpSvip() {
        return (String) SPUtils.get("IsAbleUpSvip", "0");
    }


    public void setSVipDays(String SVipDays) {

        // Any value StringChecks.isInvalid rejects is stored as "0", so getSVipDays then returns
        // the same "0" as for a key that was never written.
        if (StringChecks.isInvalid(SVipDays))
            SVipDays = "0";
        SPUtils.put("SVipDays", SVipDays);
    }

    public String getSVipDays() {

        return (String) SPUtils.get("SVipDays", "0");
    }

    public void setSVipStatus(String SVipStatus) {
        SPUtils.put("SVipStatus", SVipStatus);
    }

    public String getSVipStatus() {
        // Returns "" both when the key is absent and when an empty string was stored, so callers
        // cannot tell the two apart.
        if (SPUtils.contains("SVipStatus")) {
            return (String) SPUtils.get("SVipStatus", "");
        } else {
            return "";
        }

    }


    public void setVipDays(String SVipDays) {
        // Same rule as setSVipDays: values StringChecks.isInvalid rejects are stored as "0".
        if (StringChecks.isInvalid(SVipDays))
            SVipDays = "0";
        SPUtils.put("VipDays", SVipDays);
    }

    public String getVipDays() {
        return (String) SPUtils.get("VipDays", "0");
    }

    public void setVipStatus(String vipStatus) {
        SPUtils.put("VipStatus", vipStatus);
    }

    public String getVipStatus() {
        if (SPUtils.contains("VipStatus")) {
            return (String) SPUtils.get("VipStatus", "");
        } else {
            return "";
        }

    }


    public void setVipEndTime(String VipEndTime) {
        // Whatever StringUtil.isEmpty counts as empty is normalised to "" before storing, so the
        // getter only ever returns "" for that case.
        if (StringUtil.isEmpty(VipEndTime)) {
            VipEndTime = "";
        }

        SPUtils.put("VipEndTime", VipEndTime);
    }

    public String getVipEndTime() {

        if (SPUtils.contains("VipEndTime")) {
            return (String) SPUtils.get("VipEndTime", "");
        } else {
            return "";
        }

    }

    public void setSVipEndTime(String SVipEndTime) {
        if (StringUtil.isEmpty(SVipEndTime)) {
            SVipEndTime = "";
        }
        SPUtils.put("SVipEndTime", SVipEndTime);
    }

    public String getSVipEndTime() {

        if (SPUtils.contains("SVipEndTime")) {
            return (String) SPUtils.get("SVipEndTime", "");
        } else {
            return "";
        }

    }

    // 媒资限制
    public void setOriginalNum(String OriginalNum) {
        SPUtils.put("OriginalNum", OriginalNum);
    }

    public int getOriginalNum() {
        // Parses the string setOriginalNum stored; a non-numeric value written there makes this
        // throw NumberFormatException.
        return Integer.parseInt((String) SPUtils.get("OriginalNum", "0"));
    }

    public void setOriginalLimit(String OriginalLimit) {
        if (StringUtil.isEmpty(OriginalLimit)) {
            // An empty limit is stored as the text of Integer.MAX_VALUE, "2147483647", so
            // getOriginalLimit then returns 2147483647, whereas a key that was never written
            // returns 0.
            OriginalLimit = String.valueOf(Integer.MAX_VALUE);
        }
        SPUtils.put("OriginalLimit", OriginalLimit);
    }

    public int getOriginalLimit() {
        return Integer.parseInt((String) SPUtils.get("OriginalLimit", "0"));
    }

    public void setSeniorNum(String SeniorNum) {
        SPUtils.put("SeniorNum", SeniorNum);
    }

    public int getSeniorNum() {
        return Integer.parseInt((String) SPUtils.get("SeniorNum", "0"));
    }

    public void setSeniorLimit(String SeniorLimit) {
        if (StringUtil.isEmpty(SeniorLimit)) {
            // Same empty-to-Integer.MAX_VALUE rule as setOriginalLimit.
            SeniorLimit = String.valueOf(Integer.MAX_VALUE);
        }
        SPUtils.put("SeniorLimit", SeniorLimit);
    }

    public int getSeniorLimit() {
        return Integer.parseInt((String) SPUtils.get("SeniorLimit", "0"));
    }

    public void setAIWriteNum(String AIWriteNum) {
        SPUtils.put("AIWriteNum", AIWriteNum);
    }

    public int getAIWriteNum() {
        return Integer.parseInt((String) SPUtils.get("AIWriteNum", "0"));
    }

    public void setAIWriteLimit(String AIWriteLimit) {
        if (StringUtil.isEmpty(AIWriteLimit)) {
            // Same empty-to-Integer.MAX_VALUE rule as setOriginalLimit.
            AIWriteLimit = String.valueOf(Integer.MAX_VALUE);
        }
        SPUtils.put("AIWriteLimit", AIWriteLimit);
    }

    public int getAIWriteLimit() {
        return Integer.parseInt((String) SPUtils.get("AIWriteLimit", "0"));
    }

    public void setChargeVersion(int isVersion) {
        SPUtils.put("rechargeVersion", isVersion);
    }

    public int getChargeVersion() {
        int chargeVersion = 0;
        // The catch turns a failed int cast, such as a value of another type under this key, into
        // the default 0 instead of an exception.
        try {
            if (SPUtils.contains("rechargeVersion")) {
                chargeVersion = (int) SPUtils.get("rechargeVersion", 0);
            }
        } catch (Exception e) {
        }
        return chargeVersion;
    }

    public String getVoiceSpeed() {
        // Reads an int with default 50 and returns it as text, so an unset key gives "50".
        return ((int) SPUtils.get("VoiceSpeed", 50)) + "";
    }
    /******************VIP相关*************************/

    /******************获取用户照片数量*************************/

    public void setCameraFreeNums(int Nums) {
        SPUtils.put("freeNum", Nums);
    }

    public int getCameraFreeNums() {
        return (int) SPUtils.get("freeNum", 0);
    }

    public void setIsRetainFirst(String retainFirst) {
        // Stored under the key "isRetainToday"; getIsRetainFirst reads that same key and returns
        // "0" when it is absent.
        SPUtils.put("isRetainToday", retainFirst);
    }

    public String getIsRetainFirst() {
        if (SPUtils.contains("isRetainToday"))
            return (String) SPUtils.get("isRetainToday", "0");
        else {
            return "0";
        }
    }

    public void setIsTodayFirst(String todayFirst) {
        // Stored under the key "isToday"; getIsTodayFirst reads that same key and returns "0" when
        // it is absent.
        SPUtils.put("isToday", todayFirst);
    }

    public String getIsTodayFirst() {
        if (SPUtils.contains("isToday"))
            return (String) SPUtils.get("isToday", "0");
        else {
            return "0";
        }
    }

    public void setConsumeNums(int Nums) {
        SPUtils.put("consume_num", Nums);
    }

    public int getConsumeNums() {
        if (SPUtils.contains("consume_num"))
            return (int) SPUtils.get("consume_num", 0);
        else {
            return 0;
        }
    }
    /******************获取用户照片数量*************************/

    /******************背景音乐*************************/
    public void setBackgroundMusicName(String backgroundMusicName) {
        SPUtils.put("BackgroundMusicName", backgroundMusicName);
    }

    public String getBackgroundMusicName() {
        // This default name is returned when the key is absent or the stored value is not a
        // String.
        String name = "免费音乐";
        try {
            if (SPUtils.contains("BackgroundMusicName")) {
                name = (String) SPUtils.get("BackgroundMusicName", "免费音乐");
            }

        } catch (Exception e) {
        }
        return name;
    }

    public void setBackgroundMusicPath(String backgroundMusicPath) {
        try {
            SPUtils.put("BackgroundMusicPath", backgroundMusicPath);
        } catch (Exception e) {
        }
    }

    public String getBackgroundMusicPath() {
        String backgroundMusicPath = "";
        try {
            if (SPUtils.contains("BackgroundMusicPath")) {
                backgroundMusicPath = (String) SPUtils.get("BackgroundMusicPath", "");
            }
            // Appends the .mp3 extension, so the path is expected to be stored without it:
            // "music/a" returns "music/a.mp3", an empty value stays empty, and a value equal to
            // ".mp3" is returned as is.
            if (StringUtil.isNotEmpty(backgroundMusicPath) && !backgroundMusicPath.equals(".mp3")) {
                backgroundMusicPath = backgroundMusicPath + ".mp3";
            }
        } catch (Exception e) {
        }
        return backgroundMusicPath;
    }

    public void setBackgroundMusicPath2(String backgroundMusicPath2) {
        try {
            SPUtils.put("BackgroundMusicPath2", backgroundMusicPath2);
        } catch (Exception e) {
        }

    }

    public String getBackgroundMusicPath2() {
        String backgroundMusicPath2 = "";
        try {
            if (SPUtils.contains("BackgroundMusicPath2")) {
                backgroundMusicPath2 = (String) SPUtils.get("BackgroundMusicPath2", "");
            }
        } catch (Exception e) {
        }
        return backgroundMusicPath2;
    }

    public void setBackgroundMusicUrl(String backgroundMusicUrl) {
        SPUtils.put("BackgroundMusicUrl", backgroundMusicUrl);
    }

    public void setBackgroundMusicVolume(int backgroundMusicVolume) {
        try {
            SPUtils.put("BackgroundMusicVolume", backgroundMusicVolume);
        } catch (Exception e) {
        }

    }

    public int getBackgroundMusicVolume() {
        // Stays 50 when the key is absent or holds a non-int, because the catch swallows the cast
        // failure.
        int backgroundMusicVolume = 50;
        try {
            if (SPUtils.contains("BackgroundMusicVolume")) {
                backgroundMusicVolume = (int) SPUtils.get("BackgroundMusicVolume", 50);
            }

        } catch (Exception e) {
        }
        return backgroundMusicVolume;
    }

    public float getBackgroundMusicVolumeBackstage() {
        int f = getBackgroundMusicVolume();
        float volume = 0;
        // Worked values for the two ranges below: 25 gives 0.5, 50 gives 1.0, 60 gives (60 - 50) *
        // 0.08 + 1 = 1.8, and 100 gives 5.0.
        if (f <= 50) {
            // 50 及以下按比例映射到 0~1
            volume = f / 50f;
        } else {
            // 超过 50 的部分每档增加 0.08
            volume = (f - 50) * 0.08f + 1f;
        }
        return volume;
    }


    public void setIsBackgroundMusic(boolean IsBackgroundMusic) {
        try {
            SPUtils.put("IsBackgroundMusic", IsBackgroundMusic);
        } catch (Exception e) {

        }

    }

    public boolean getIsBackgroundMusic() {
        // Stays false when the key is absent or holds a non-boolean, because the catch swallows
        // the cast failure.
        boolean IsBackgroundMusic = false;
        try {
            if (SPUtils.contains("IsBackgroundMusic")) {
                IsBackgroundMusic = (boolean) SPUtils.get("IsBackgroundMusic", false);
            }

        } catch (Exception e) {
        }

        return IsBackgroundMusic;
    }

    public void setBackgroundMusicVersion(int backgroundMusicVersion) {
        SPUtils.put("BackgroundMusicVersion", backgroundMusicVersion);
    }

    public int getBackgroundMusicVersion() {
        // Returns 0 when no version has been stored.
        if (SPUtils.contains("BackgroundMusicVersion"))
            return (int) SPUtils.get("BackgroundMusicVersion", 0);
        else {
            return 0;
        }
    }
    /******************背景音乐*************************/

    //设置/取消  看我保存的作品是否需要手动处理
    public void setIsPaintingSettingsLocal(boolean isPaintingSettingsLocal){
        try {
            SPUtils.put("IsPaintingSettingsLocal", isPaintingSettingsLocal);
        }catch (Exception e){

        }

    }
    public boolean getIsPaintingSettingsLocal(){
        // Stays false when the key is absent or holds a non-boolean, because the catch swallows
        // the cast failure.
        boolean getIsPaintingSettingsLocal = false;
        try{
            if(SPUtils.contains("IsPaintingSettingsLocal")){
                getIsPaintingSettingsLocal = (boolean) SPUtils.get("IsPaintingSettingsLocal", false);
            }
        }catch (Exception e){

        }
        return getIsPaintingSettingsLocal;
    }
}

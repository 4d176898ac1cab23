/*
 * Public-field bean that carries chat, account, device and PPT task values and can travel between
 * Android components as a Parcelable. It nests itself: message is a list of further instances, and
 * param and base each hold one. These are parcelled recursively through the same CREATOR or class
 * loader. The token field is seeded from the stored access_token preference whenever an instance
 * is built. writeToParcel and the Parcel constructor must stay in lockstep, field for field.
 */
package com.qj.aiznms.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qj.aiznms.utils.SPUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 请求的请求参数模型
 */
public class ParamsInfos implements Parcelable {
    public String sid;
    public String sha1;
    public String sign;
    public String df;
    public String lg;
    public String userid;
    public String version;
    public String deviceid;
    public String appid;
    public String system;
    //聊天相关
    public String chatId;
    public int intensity;
    public String role;
    public String promptId;
    //聊天相关
    public String content;
    //AI渠道
    public String plateform;
    public String changeType;
    /**
     * Nested instances, parcelled as a typed list through CREATOR, so each element goes through
     * the same writeToParcel.
     */
    public List<ParamsInfos> message;
    /**
     * newFormat is separate from isNewFormat; only isNewFormat is written to the parcel.
     */
    public boolean newFormat;
    public ParamsInfos base;
    public List<String> conditions;
    /**
     * Goes through writeMap and readHashMap, so it comes back as a HashMap of the written entries.
     */
    public HashMap<String, String> conditionsMap;
    public List<String> plugins;
    public boolean isNewFormat = false;
    /**
     * Field initializers run before either constructor body, so SPUtils is read on every
     * construction; the Parcel constructor then replaces token with the parcelled value.
     */
    public String token = (String) SPUtils.get("access_token", "");
    //是否扣除积分
    public boolean deductGold = true;
    public ParamsInfos param;
    public String appId;
    public String cmd;
    public String longText;
    public String outlineId;
//    ppt模板id
    public String templateId;
    public String taskId;
    public String coverLink;
    public String mainIdea;
    public String outlineText;

    public ParamsInfos() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format. The Parcel constructor reads the same fields in the
     * same order, with booleans as single bytes and nested ParamsInfos through writeParcelable or
     * writeTypedList. Inserting a field means inserting the matching read at the same spot; a
     * mismatch shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatId);
        dest.writeString(this.role);
        dest.writeString(this.content);
        dest.writeString(this.system);
        dest.writeString(this.plateform);
        dest.writeInt(this.intensity);
        dest.writeString(this.changeType);
        dest.writeTypedList(this.message);
        dest.writeString(this.cmd);
        // writeParcelable stores the class name before the data, which is why the read side passes
        // the ParamsInfos class loader.
        dest.writeParcelable(this.param, flags);
        dest.writeParcelable(this.base, flags);
        dest.writeMap(this.conditionsMap);
        dest.writeString(this.sha1);
        dest.writeString(this.sign);
        dest.writeString(this.openid);
        dest.writeString(this.userid);
        dest.writeString(this.deviceid);
        dest.writeString(this.sid);
        dest.writeString(this.osid);
        dest.writeString(this.lg);
        dest.writeString(this.df);
        dest.writeString(this.version);
        dest.writeString(this.ua);
        dest.writeString(this.ap);
        dest.writeString(this.apiVersion);
        dest.writeString(this.appId);
        dest.writeString(this.appid);
        dest.writeString(this.authtype);
        dest.writeString(this.authname);
        dest.writeString(this.authpassword);
        dest.writeString(this.authunionid);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.qq);
        dest.writeString(this.telephone);
        dest.writeString(this.weixin);
        dest.writeString(this.email);
        dest.writeString(this.photo);
        dest.writeString(this.timestamp);
        dest.writeString(this.promptId);
        dest.writeStringList(this.conditions);
        // Booleans go as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isNewFormat ? (byte) 1 : (byte) 0);
        dest.writeString(this.token);
        dest.writeByte(this.deductGold ? (byte) 1 : (byte) 0);
        dest.writeString(this.outlineId);
        dest.writeString(this.templateId);
        dest.writeString(this.taskId);
        dest.writeString(this.coverLink);
        dest.writeString(this.mainIdea);
        dest.writeStringList(this.plugins);
        dest.writeString(this.longText);
        dest.writeString(this.outlineText);
    }

    /**
     * Reads each value back in writeToParcel's order. message is rebuilt with createTypedArrayList
     * and CREATOR, and conditions and plugins with createStringArrayList. Any byte other than 0
     * means true.
     */
    protected ParamsInfos(Parcel in) {
        this.chatId = in.readString();
        this.role = in.readString();
        this.content = in.readString();
        this.system = in.readString();
        this.plateform = in.readString();
        this.intensity = in.readInt();
        this.changeType = in.readString();
        this.message = in.createTypedArrayList(ParamsInfos.CREATOR);
        this.cmd = in.readString();
        this.param = in.readParcelable(ParamsInfos.class.getClassLoader());
        this.base = in.readParcelable(ParamsInfos.class.getClassLoader());
        this.conditionsMap = in.readHashMap(String.class.getClassLoader());
        this.sha1 = in.readString();
        this.sign = in.readString();
        this.openid = in.readString();
        this.userid = in.readString();
        this.deviceid = in.readString();
        this.sid = in.readString();
        this.osid = in.readString();
        this.lg = in.readString();
        this.df = in.readString();
        this.version = in.readString();
        this.ua = in.readString();
        this.ap = in.readString();
        this.apiVersion = in.readString();
        this.appId = in.readString();
        this.appid = in.readString();
        this.authtype = in.readString();
        this.authname = in.readString();
        this.authpassword = in.readString();
        this.authunionid = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        this.qq = in.readString();
        this.telephone = in.readString();
        this.weixin = in.readString();
        this.email = in.readString();
        this.photo = in.readString();
        this.timestamp = in.readString();
        this.promptId = in.readString();
        this.conditions = in.createStringArrayList();
        this.isNewFormat = in.readByte() != 0;
        this.token = in.readString();
        this.deductGold = in.readByte() != 0;
        this.outlineId = in.readString();
        this.templateId = in.readString();
        this.taskId = in.readString();
        this.coverLink = in.readString();
        this.mainIdea = in.readString();
        this.plugins = in.createStringArrayList();
        this.longText = in.readString();
        this.outlineText = in.readString();
    }

    /**
     * Entry point used for the top-level object and, through createTypedArrayList, for nested
     * message elements.
     */
    public static final Creator<ParamsInfos> CREATOR = new Creator<ParamsInfos>() {
        @Override
        public ParamsInfos createFromParcel(Parcel source) {
            return new ParamsInfos(source);
        }

        @Override
        public ParamsInfos[] newArray(int size) {
            return new ParamsInfos[size];
        }
    };

    /**
     * Declared after CREATOR but parcelled like the rest, at the positions set in writeToParcel.
     */
    public String ua;
    public String ap;
    public String osid;
    public String apiVersion;

    /**
     * pid is not in the parcel, so it is null after unparcelling.
     */
    public String pid;

    public String openid;

    // unionid
    public String authunionid;

    public String authtype;

    //用户名
    public String authname;

    //用户手机
    public String telephone;

    //邮箱
    public String email;

    //密码
    public String authpassword;

    //昵称
    public String name;

    //头像
    public String photo;

    //性别
    public String sex;

    //qq
    public String qq;

    //微信
    public String weixin;

    //时间戳
    public String timestamp;

}

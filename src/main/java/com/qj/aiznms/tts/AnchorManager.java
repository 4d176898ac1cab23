package com.qj.aiznms.tts;

import com.qj.aiznms.network.bean.AnchorTypes;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The dubbing voices the video screens offer, read from the bundled anchor data (assets
 * "anchors_list.data", a JSON list of {@link Anchor}, and "type_list.data", the {@link AnchorTypes}
 * tabs), and the user's choice: the current anchor and the speech speed, kept in SPUtils.
 * With no choice stored, the current anchor is the first of the list.
 */
public class AnchorManager {
    private static volatile AnchorManager instance;

    private final List<Anchor> anchors;
    private final AnchorTypes anchorTypes;
    /** Set while the select screen is left without choosing; choosing an anchor clears it. */
    private boolean anchorDisable;

    public interface ILoadListener<T> {
        void onLoadFinish(T data);
    }

    private AnchorManager() {
        // Parsed once, when the singleton is first built. Later reads use this list.
        anchors = GsonUtils.jsonToList(FileUtil.readJson(BaseApplication.getInstance(), "anchors_list.data"), Anchor.class);
        AnchorTypes types = GsonUtils.jsonToBean(FileUtil.readJson(BaseApplication.getInstance(), "type_list.data"), AnchorTypes.class);
        // A null parse result falls back to an empty AnchorTypes, so listeners never receive null.
        anchorTypes = types != null ? types : new AnchorTypes();
    }

    public static AnchorManager instance() {
        if (instance == null) {
            synchronized (AnchorManager.class) {
                if (instance == null) {
                    instance = new AnchorManager();
                }
            }
        }
        return instance;
    }

    public void getAnchorTypes(ILoadListener<AnchorTypes> listener) {
        // Calls back synchronously, before this method returns. A null listener is ignored.
        if (listener != null) listener.onLoadFinish(anchorTypes);
    }

    /** The anchors listed under the type tab {@code type}. */
    public List<Anchor> getShowAnchorsByType(String type) {
        List<Anchor> list = new ArrayList<>();
        for (Anchor anchor : anchors) {
            // A null type matches nothing and gives an empty list.
            if (type != null && type.equals(anchor.getType())) {
                list.add(anchor);
            }
        }
        return list;
    }

    /** The anchor of that name, or null. */
    public Anchor getAnchorByName(String name) {
        for (Anchor anchor : anchors) {
            if (anchor.getDetail() != null && anchor.getDetail().getAnchor() != null
                    && StringUtil.isNotEmpty(name) && name.equals(anchor.getDetail().getAnchor().getName())) {
                return anchor;
            }
        }
        return null;
    }

    public Anchor getCurrentAnchor() {
        Anchor anchor = GsonUtils.jsonToBean(SPUtils.getCurrentAnchor(), Anchor.class);
        if (anchor == null || anchor.getDetail() == null || anchor.getDetail().getAnchor() == null) {
            // A stored anchor without detail is replaced by the first list entry. With an empty
            // list, the parsed value, possibly null, is returned.
            return anchors.isEmpty() ? anchor : anchors.get(0);
        }
        return anchor;
    }

    public void setCurrentAnchor(Anchor anchor) {
        // Stores the whole anchor as JSON, so later reads return a parsed copy that equals the
        // list entry by id.
        SPUtils.putCurrentAnchor(GsonUtils.beanToJson(anchor));
    }

    public int getAnchorSpeed() {
        return SPUtils.getAnchorSpeed();
    }

    public void setAnchorSpeed(int speed) {
        SPUtils.putAnchorSpeed(speed);
    }

    public void setAnchorDisable(boolean disable) {
        anchorDisable = disable;
    }
}

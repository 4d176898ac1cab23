/*
 * Defines overridable hooks, one per rendering step, each taking a Host, an EngineConfig and the
 * object for that step, and returning that last object as given. The hooks share no state, so each
 * can be overridden alone and called in any order.
 */
package app.ui.template.engine.extension;

import java.util.List;

import app.ui.template.engine.Anchor;
import app.ui.template.engine.EngineConfig;
import app.ui.template.engine.Holder;
import app.ui.template.engine.Host;
import app.ui.template.engine.node.ContainerNode;
import app.ui.template.engine.node.DomNode;
import app.ui.template.engine.node.LoaderNode;
import app.ui.template.engine.node.ToastNode;
import app.ui.template.engine.node.WalkerNode;

/**
 * 各环节的扩展钩子，默认原样返回传入的对象
 */
public abstract class ToastUtils {

    /**
     * 头部
     */
    public Holder<?> attachHeader(Host host, Anchor anchor, EngineConfig config, Holder<?> holder) {
        return holder;
    }

    /**
     * 底部
     */
    public Holder<?> attachFooter(Host host, DomNode dom, EngineConfig config, Holder<?> holder) {
        return holder;
    }

    /**
     * Like the other Holder hooks, a null holder comes back as null, because the argument is
     * returned without checks.
     */
    public Holder<?> bindSection(Host host, ContainerNode container, EngineConfig config, Holder<?> holder) {
        return holder;
    }

    /**
     * 加载
     */
    public Holder<?> attachLoader(Host host, LoaderNode loader, EngineConfig config, Holder<?> holder) {
        return holder;
    }

    /**
     * 空
     */
    public Holder<?> attachEmpty(Host host, Anchor anchor, EngineConfig config, Holder<?> holder) {
        return holder;
    }

    /**
     * 点击事件
     */
    public Holder<?> setItemClickListener(Host host, WalkerNode DomWalker, EngineConfig config, Holder<?> holder) {
        return holder;
    }

    /**
     * Unlike its neighbours, this hook receives no node, only the host and config.
     */
    public Holder<?> attachDivider(Host host, EngineConfig config, Holder<?> holder) {
        return holder;
    }

    /**
     * 提示
     */
    public Holder<?> attachToast(Host host, ToastNode toast, EngineConfig config, Holder<?> holder) {
        return holder;
    }

    /**
     * The same list reference is returned, so later changes to the result also show in the
     * caller's list.
     */
    public List<DomWalker> setDomWalkers(Host host, EngineConfig config, List<DomWalker> walkers) {
        return walkers;
    }

    /**
     * 监听
     */
    public OnItemChildClickListener setClickListener(Host host, EngineConfig config, OnItemChildClickListener listener) {
        // An override may return a different listener to replace the one given.
        return listener;
    }

    /**
     * The body matches setDomWalkers; overriding one leaves the other passing its list through
     * unchanged.
     */
    public List<DomWalker> setWalkers(Host host, EngineConfig config, List<DomWalker> walkers) {
        return walkers;
    }
}

/*
 * Declares a chainable builder contract whose setters return the implementing type, plus factory
 * methods that build a listener or member from a mode and registries.
 */
package app.builder.config;

import java.util.Collection;

import app.builder.config.model.AudioFormatType;
import app.builder.config.model.SamplingMode;
import app.builder.config.model.Task;
import app.builder.config.config.AgreementDialog;

/**
 * The recursive bound makes each setter return the concrete builder type.
 */
public interface ChainBuilder<T extends ChainBuilder<T>> {
    /**
     * Delegates to setClass, so implementations only supply setClass.
     */
    default T with(Class<?> type) {
        return setClass(type);
    }

    T setClass(Class<?> type);

    OnItemChildClickListener createListener(
            AudioFormatType name,
            SamplingMode mode,
            Collection<Registry> value
    );

    T withOptions(AgreementDialog.Options o);

    T withName(String name);

    MemberBase createMember(
            Task data,
            SamplingMode mode,
            Collection<Registry> value
    );

    T withDialog(AgreementDialog.DialogBuilder o, DialogTarget name);

    Class<?> getType();

    T setEnabled(boolean enabled);
}

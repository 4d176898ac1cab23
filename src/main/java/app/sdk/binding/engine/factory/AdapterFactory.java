/*
 * Defines a factory contract that turns a source adapter, quick adapter or attribute provider,
 * together with a type descriptor and a class, into binding objects. Subclasses must implement the
 * five abstract lookups, while the seven optional creators return null unless overridden, so a
 * subclass overrides only what it supports.
 */
package app.sdk.binding.engine.factory;

import app.sdk.binding.engine.AttributeProvider;
import app.sdk.binding.engine.handler.ValueHandler;
import app.sdk.binding.engine.LoginManager;
import app.sdk.binding.binding.EntryReader;
import app.sdk.binding.binding.RecordsAdapter;
import app.sdk.binding.engine.Entry;
import app.sdk.binding.engine.EntryInfo;
import app.sdk.binding.engine.Holder;
import app.sdk.binding.engine.SourceAdapter;
import app.sdk.binding.engine.builder.BuilderConfig;
import app.builder.config.ChainBuilder;
import app.sdk.binding.engine.provider.ProviderFactory;
import app.sdk.binding.engine.record.RecordBinding;
import app.sdk.binding.engine.types.TypeDescriptor;
import app.sdk.binding.engine.types.ValueDescriptor;

public abstract class AdapterFactory {
  /**
   * Each abstract lookup is keyed by the same pair, a type descriptor plus a concrete class.
   */
  public abstract Entry<?> findEntry(SourceAdapter adapter,
      TypeDescriptor type, Class<?> clazz);

  public abstract Holder<?> findHolder(AttributeProvider attributes,
      TypeDescriptor type, Class<?> clazz);

  public abstract ChainBuilder<?> buildChain(BaseQuickAdapter<?> adapter,
      TypeDescriptor type, Class<?> clazz);

  public abstract BuilderConfig buildConfig(BaseQuickAdapter<?> adapter,
      TypeDescriptor type, Class<?> clazz);

  public abstract EntryInfo findEntryFor(SourceAdapter adapter,
      TypeDescriptor type, Class<?> clazz);
  

  /**
   * A null result from these defaults only means the subclass did not override the method.
   */
  public ValueHandler createHandler(BaseQuickAdapter<?> adapter, TypeDescriptor type, Class<?> clazz) {
    return null;
  }

  /**
   * Here the TypeDescriptor parameter is named clazz and the Class parameter entryType.
   */
  public LoginManager createLoginManager(BaseQuickAdapter<?> adapter, TypeDescriptor clazz, Class<?> entryType) {
    return null;
  }

  public EntryReader createReader(BaseQuickAdapter<?> adapter, TypeDescriptor type, Class<?> entryType) {
    return null;
  }

  public RecordsAdapter<?> createRecordsAdapter(BaseQuickAdapter<?> adapter, TypeDescriptor type, Class<?> entryType) {
    return null;
  }

  /**
   * This is the only creator that takes no type descriptor, only the adapter and entry class.
   */
  public ProviderFactory createFactory(BaseQuickAdapter<?> adapter, Class<?> entryType) {
    return null;
  }

  /**
   * This creator works from attributes and a ValueDescriptor, not from an adapter.
   */
  public Object resolveValue(AttributeProvider attributeProvider, ValueDescriptor type, Class<?> entryType) {
    return null;
  }

  public RecordBinding<?, ?> resolveRecord(BaseQuickAdapter<?> adapter, TypeDescriptor type, Class<?> entryType) {
    return null;
  }
  

}

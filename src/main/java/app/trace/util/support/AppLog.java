/*
 * A static facade that passes every call straight to StackTraceFormatter, so all settings, filters
 * and package lists changed here are the same global state that StackTraceFormatter itself holds.
 * Most format methods wrap the incoming Throwable in a new WrappedThrowable before delegating. The
 * cause-search methods and formatMessages pass the raw Throwable instead. Because the static
 * initializer runs on the first use of this class, a serializer installed directly on
 * StackTraceFormatter before then is replaced by a fresh ElementSerializer.
 */
package app.trace.util.support;

import java.util.Set;

import app.trace.util.ElementSerializer;
import app.trace.util.FormatterState;
import app.trace.util.PackageResolver;
import app.trace.util.StackTraceFormatter;
import app.trace.util.WrappedThrowable;

public class AppLog {

    static PackageResolver root = new PackageResolver();
    static FormatterState state = new FormatterState();

    static {
        // Runs once, when the class is initialized by the first call to any of its static methods,
        // and installs a default serializer for every later formatting call, including calls made
        // directly on StackTraceFormatter.
        StackTraceFormatter.setElementSerializer(new ElementSerializer());
    }

    /**
     * Filters accumulate in StackTraceFormatter until clearMessageFilters is called; the flag is
     * forwarded unchanged.
     */
    public static void addMessageFilter(String filter, boolean flag) {
        StackTraceFormatter.addMessageFilter(filter,
                flag);
    }

    /**
     * A new WrappedThrowable is built on every call, so nothing is kept between calls on this
     * side; limit and includeMessage are forwarded as given.
     */
    public static String formatCompact(Throwable throwable, int limit, boolean includeMessage) {
        return StackTraceFormatter.formatCompact(new WrappedThrowable(throwable),
                limit, includeMessage);
    }

    public static boolean getShortNames() {
        return StackTraceFormatter.getShortNames();
    }

    public static String formatRooted(Throwable throwable, boolean stopAtApp) {
        return StackTraceFormatter.formatRooted(new WrappedThrowable(throwable),
                stopAtApp);
    }

    /**
     * The chain is searched on the unwrapped Throwable, unlike the format methods.
     */
    public static Throwable findCause(Throwable throwable, Class<?> causeType, String substring, int maxDepth) {
        return StackTraceFormatter.findCause(throwable,
                causeType, substring, maxDepth);
    }

    public static boolean hasCause(Throwable throwable, Class<?> causeType, String substring) {
        return StackTraceFormatter.hasCause(throwable,
                causeType, substring);
    }

    /**
     * Replaces the serializer installed by the static initializer; the change is global and
     * affects every caller's later output.
     */
    public static void setElementSerializer(ElementSerializer elementSerializer) {
        StackTraceFormatter.setElementSerializer(elementSerializer);
    }

    /**
     * Reads the current global trim flag, which setTrimEnabled changes.
     */
    public static boolean getTrimEnabled() {
        return StackTraceFormatter.getTrimEnabled();
    }

    /**
     * Drops every filter added through addMessageFilter, for all callers.
     */
    public static void clearMessageFilters() {
        StackTraceFormatter.clearMessageFilters();
    }

    public static Throwable findCauseOfType(Throwable throwable, Class<?> causeType, int maxDepth) {
        return StackTraceFormatter.findCauseOfType(throwable,
                causeType, maxDepth);
    }

    /**
     * Takes the raw Throwable, like the other cause-search methods.
     */
    public static Throwable getRootCause(Throwable throwable) {
        return StackTraceFormatter.getRootCause(throwable);
    }

    /**
     * The three sets are forwarded unchanged, for use only in this one call.
     */
    public static String formatFiltered(Throwable throwable, Set<String> required, Set<String> excluded, Set<String> rootPackages) {
        return StackTraceFormatter.formatFiltered(new WrappedThrowable(throwable),
                required, excluded, rootPackages);
    }

    public static Throwable findCauseMatching(Throwable throwable, Class<?> causeType, String substring) {
        return StackTraceFormatter.findCauseMatching(throwable,
                causeType, substring);
    }

    /**
     * A process-wide switch, so one caller's choice changes the output of all later format calls.
     */
    public static void setFullStack(boolean fullStack) {
        StackTraceFormatter.setFullStack(fullStack);
    }

    public static void setTrimEnabled(boolean trimEnabled) {
        StackTraceFormatter.setTrimEnabled(trimEnabled);
    }

    public static String formatWithSets(Throwable throwable, Set<String> required, Set<String> excluded, Set<String> rootPackages, boolean shortNames) {
        return StackTraceFormatter.formatWithSets(new WrappedThrowable(throwable),
                required, excluded, rootPackages, shortNames);
    }

    /**
     * Each boolean is forwarded in order, so the argument order must match
     * StackTraceFormatter.formatDepth.
     */
    public static String formatDepth(Throwable throwable, int depth, boolean includeCauses, boolean includeSuppressed, boolean shortNames) {
        return StackTraceFormatter.formatDepth(new WrappedThrowable(throwable),
                depth, includeCauses, includeSuppressed, shortNames);
    }

    public static boolean isCausedBy(Throwable throwable, Class<?> causeType) {
        return StackTraceFormatter.isCausedBy(throwable,
                causeType);
    }

    /**
     * The only format method here that does not wrap its argument in a WrappedThrowable.
     */
    public static String formatMessages(Throwable throwable) {
        return StackTraceFormatter.formatMessages(throwable);
    }

    /**
     * Clears the global default package list that StackTraceFormatter keeps.
     */
    public static void clearDefaultPackages() {
        StackTraceFormatter.clearDefaultPackages();
    }

    public static ElementSerializer getElementSerializer() {
        return StackTraceFormatter.getElementSerializer();
    }

    /**
     * Adds to the global omit list, which stays in effect until clearOmittedPackages is called.
     */
    public static void addOmittedPackage(String omittedPackage) {
        StackTraceFormatter.addOmittedPackage(omittedPackage);
    }

    public static void setShortNames(boolean shortNames) {
        StackTraceFormatter.setShortNames(shortNames);
    }

    /**
     * Seven arguments are forwarded in order; the three sets apply to this call only, unlike
     * packages added through addRootPackage or addOmittedPackage.
     */
    public static String formatSelected(Throwable throwable, Set<String> required, Set<String> excluded, Set<String> rootPackages, boolean compact, boolean rootOnly, boolean shortNames) {
        return StackTraceFormatter.formatSelected(new WrappedThrowable(throwable),
                required, excluded, rootPackages, compact, rootOnly, shortNames);
    }

    public static boolean getFullStack() {
        return StackTraceFormatter.getFullStack();
    }

    public static Throwable findCauseOfClass(Throwable throwable, Class<?> causeType) {
        return StackTraceFormatter.findCauseOfClass(throwable,
                causeType);
    }

    /**
     * The single root package is given per call rather than added to the global list.
     */
    public static String formatRootedAt(Throwable throwable, String rootPackage) {
        return StackTraceFormatter.formatRootedAt(new WrappedThrowable(throwable),
                rootPackage);
    }

    public static String formatLimited(Throwable throwable, int maxFrames, boolean stopAtApp, boolean includeMessage) {
        return StackTraceFormatter.formatLimited(new WrappedThrowable(throwable),
                maxFrames, stopAtApp, includeMessage);
    }

    /**
     * The levels count is forwarded unchanged and works on the raw Throwable.
     */
    public static Throwable unwrapCause(Throwable throwable, int levels) {
        return StackTraceFormatter.unwrapCause(throwable,
                levels);
    }

    /**
     * Takes the root and omitted package for this call only, leaving the global lists as they are.
     */
    public static String formatWithRootAndOmit(Throwable throwable, String rootPackage, String omittedPackage) {
        return StackTraceFormatter.formatWithRootAndOmit(new WrappedThrowable(throwable),
                rootPackage, omittedPackage);
    }

    /**
     * Whether trimming applies is left to StackTraceFormatter, which holds the flag set through
     * setTrimEnabled.
     */
    public static String formatTrimmed(Throwable throwable) {
        return StackTraceFormatter.formatTrimmed(new WrappedThrowable(throwable));
    }

    /**
     * Appends to the shared root package list used by later format calls.
     */
    public static void addRootPackage(String rootPackage) {
        StackTraceFormatter.addRootPackage(rootPackage);
    }

    public static String formatWithFilters(Throwable throwable, Set<String> required, Set<String> excluded, Set<String> rootPackages, boolean compact, boolean shortNames) {
        return StackTraceFormatter.formatWithFilters(new WrappedThrowable(throwable),
                required, excluded, rootPackages, compact, shortNames);
    }

    /**
     * Forwards maxDepth unchanged after wrapping the Throwable.
     */
    public static String formatDepthLimited(Throwable throwable, int maxDepth) {
        return StackTraceFormatter.formatDepthLimited(new WrappedThrowable(throwable),
                maxDepth);
    }

    /**
     * Empties the global omit list that addOmittedPackage fills.
     */
    public static void clearOmittedPackages() {
        StackTraceFormatter.clearOmittedPackages();
    }
}

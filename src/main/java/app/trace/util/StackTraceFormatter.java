/*
 * Renders a ThrowableInfo as stack-trace text, with its suppressed and cause throwables, and
 * offers helpers that walk plain Throwable cause chains. The ThrowableInfo format methods only
 * fill in arguments and pass them through formatCore, formatWithFlags, formatFull or
 * formatWithOptions to formatThrowable. formatThrowable recurses for each suppressed entry and for
 * the cause. Defaults come from static state shared by all callers: the package and filter sets
 * changed by the add and clear methods, and the flags behind the set and get pairs. An
 * ElementSerializer must be registered with setElementSerializer before any frame is printed, or
 * formatting throws IllegalArgumentException.
 */
package app.trace.util;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class StackTraceFormatter {

    /**
     * Step limit for the cause-chain helpers. findCause and findCauseOfType examine at most 11
     * throwables with it, the starting one plus ten causes, while unwrapCause moves at most ten
     * steps.
     */
    public static final int MAX_CAUSE_DEPTH = 10;

    public static final boolean DEFAULT_HIDE_DUPLICATES = false;
    public static final boolean DEFAULT_SHOW_PACKAGES = true;
    public static final boolean DEFAULT_SHOW_LOCATION = false;
    public static final boolean DEFAULT_SHOW_SUPPRESSED = true;

    /**
     * Shared sets used by the overloads that take no sets of their own. Entries are matched as
     * plain string prefixes of class names. The synchronizedSet wrapper makes each single add or
     * clear call synchronized.
     */
    static final Set<String> rootPackages = Collections.synchronizedSet(new HashSet<>());
    static final Set<String> omittedPackages = Collections.synchronizedSet(new HashSet<>());
    static final Set<String> messageFilters = Collections.synchronizedSet(new HashSet<>());
    /**
     * Holds the filters registered with omitWrapped true, each of which is also in messageFilters.
     * In formatThrowable, a throwable whose type name starts with one of these gets no Caused by
     * section.
     */
    static final Set<String> strictMessageFilters = Collections.synchronizedSet(new HashSet<>());

    /**
     * These flags are read at every format call, so a setter change affects all later calls from
     * any caller.
     */
    static boolean FULL_STACK = false;
    static boolean SHORT_NAMES = false;
    static boolean TRIM_STACK = true;
    static boolean SHOW_SUPPRESSED = true;

    /**
     * Converts single frames to text and stays null until setElementSerializer is called.
     */
    static ElementSerializer serializer;

    /**
     * Depth 0, here and in the other overloads that pass it, selects frames by package filtering.
     * A positive depth keeps the leading frames unfiltered, though omitted packages are still
     * collapsed.
     */
    public static String formatRooted(ThrowableInfo throwable, boolean omitWrapped) {
        return formatCore(throwable, rootPackages, omittedPackages, messageFilters, 0, omitWrapped, SHORT_NAMES);
    }

    /**
     * Unlike the formatCore overloads, this and formatDepth take the suppressed switch from the
     * caller instead of SHOW_SUPPRESSED.
     */
    public static String formatSelected(ThrowableInfo throwable, Set<String> includePackages, Set<String> omitPackages, Set<String> omitMessages, boolean omitWrapped, boolean showPackages, boolean showSuppressed) {
        return formatFull(throwable, includePackages, omitPackages, omitMessages, 0, omitWrapped, showPackages, TRIM_STACK, showSuppressed);
    }

    public static String formatDepth(ThrowableInfo throwable, int depth, boolean omitWrapped, boolean showPackages, boolean showSuppressed) {
        return formatFull(throwable, new HashSet<>(), new HashSet<>(), new HashSet<>(), depth, omitWrapped, showPackages, TRIM_STACK, showSuppressed);
    }

    public static String formatTrimmed(ThrowableInfo throwable) {
        return formatCore(throwable, rootPackages, omittedPackages, messageFilters, 0, FULL_STACK, SHORT_NAMES);
    }

    public static String formatFiltered(ThrowableInfo throwable, Set<String> includePackages, Set<String> omitPackages, Set<String> omitMessages) {
        return formatCore(throwable, includePackages, omitPackages, omitMessages, 0, FULL_STACK, SHORT_NAMES);
    }

    /**
     * With fresh empty sets, no frame is dropped by package or collapsed, so a positive depth is
     * the only limit.
     */
    public static String formatLimited(ThrowableInfo throwable, int depth, boolean omitWrapped, boolean showPackages) {
        return formatCore(throwable, new HashSet<>(), new HashSet<>(), new HashSet<>(), depth, omitWrapped, showPackages);
    }

    public static String formatCompact(ThrowableInfo throwable, int depth, boolean omitWrapped) {
        return formatCore(throwable, new HashSet<>(), new HashSet<>(), new HashSet<>(), depth, omitWrapped, SHORT_NAMES);
    }

    /**
     * With a single root package, frames outside it are kept only if they come before the last
     * frame inside it. If no frame is inside it, all frames are kept.
     */
    public static String formatRootedAt(ThrowableInfo throwable, String packageRoot) {
        return formatCore(throwable, Collections.singleton(packageRoot), new HashSet<>(), new HashSet<>(), 0, FULL_STACK, SHORT_NAMES);
    }

    public static String formatDepthLimited(ThrowableInfo throwable, int depth) {
        return formatCore(throwable, new HashSet<>(), new HashSet<>(), new HashSet<>(), depth, FULL_STACK, SHORT_NAMES);
    }

    public static String formatWithRootAndOmit(ThrowableInfo throwable, String root, String omit) {
        return formatCore(throwable, Collections.singleton(root), Collections.singleton(omit), new HashSet<>(), 0, FULL_STACK, SHORT_NAMES);
    }

    public static String formatWithSets(ThrowableInfo throwable, Set<String> includePackages, Set<String> omitPackages, Set<String> omitMessages, boolean omitWrapped) {
        return formatCore(throwable, includePackages, omitPackages, omitMessages, 0, omitWrapped, SHORT_NAMES);
    }

    public static String formatWithFilters(ThrowableInfo throwable, Set<String> includePackages, Set<String> omitPackages, Set<String> omitMessages, boolean omitWrapped, boolean showPackages) {
        return formatCore(throwable, includePackages, omitPackages, omitMessages, 0, omitWrapped, showPackages);
    }

    /**
     * Takes the suppressed switch from the shared SHOW_SUPPRESSED flag.
     */
    public static String formatWithFlags(ThrowableInfo throwable, Set<String> includePackages, Set<String> omitPackages, Set<String> omitMessages, int depth, boolean omitWrapped, boolean showPackages, boolean trimStack) {
        return formatWithOptions(throwable, false, false, includePackages, omitPackages, omitMessages, depth, omitWrapped, showPackages, trimStack, SHOW_SUPPRESSED);
    }

    public static String formatFull(ThrowableInfo throwable, Set<String> includePackages, Set<String> omitPackages, Set<String> omitMessages, int depth, boolean omitWrapped, boolean showPackages, boolean trimStack, boolean showSuppressed) {
        return formatWithOptions(throwable, false, false, includePackages, omitPackages, omitMessages, depth, omitWrapped, showPackages, trimStack, showSuppressed);
    }

    /**
     * Starts the recursion with an empty indent. Passing isCause or isSuppressed as true makes
     * even the outermost throwable begin with a line break and a label.
     */
    public static String formatWithOptions(ThrowableInfo throwable, boolean isCause, boolean isSuppressed, Set<String> includePackages, Set<String> omitPackages, Set<String> omitMessages, int depth, boolean omitWrapped, boolean showPackages, boolean trimStack, boolean showSuppressed) {
        return formatThrowable(throwable, "", isCause, isSuppressed, includePackages, omitPackages, omitMessages, depth, omitWrapped, showPackages, trimStack, showSuppressed);
    }

    /**
     * Adds the shared TRIM_STACK flag, and formatWithFlags then adds SHOW_SUPPRESSED.
     */
    public static String formatCore(ThrowableInfo throwable, Set<String> includePackages, Set<String> omitPackages, Set<String> omitMessages, int depth, boolean omitWrapped, boolean showPackages) {
        return formatWithFlags(throwable, includePackages, omitPackages, omitMessages, depth, omitWrapped, showPackages, TRIM_STACK);
    }

    public static void addRootPackage(String packageName) {
        rootPackages.add(packageName);
    }

    public static void addOmittedPackage(String packageName) {
        omittedPackages.add(packageName);
    }

    /**
     * Every filter goes into messageFilters. With omitWrapped true it also goes into
     * strictMessageFilters, which stops cause output for throwables whose type name starts with
     * it.
     */
    public static void addMessageFilter(String filter, boolean omitWrapped) {
        messageFilters.add(filter);
        if (omitWrapped) strictMessageFilters.add(filter);
    }

    /**
     * Clears only rootPackages; omitted packages and message filters stay.
     */
    public static void clearDefaultPackages() {
        rootPackages.clear();
    }

    public static void clearOmittedPackages() {
        omittedPackages.clear();
    }

    public static void clearMessageFilters() {
        messageFilters.clear();
        strictMessageFilters.clear();
    }

    public static void setFullStack(boolean value) {
        FULL_STACK = value;
    }

    public static boolean getFullStack() {
        return FULL_STACK;
    }

    public static void setShortNames(boolean value) {
        SHORT_NAMES = value;
    }

    public static boolean getShortNames() {
        return SHORT_NAMES;
    }

    public static void setTrimEnabled(boolean value) {
        TRIM_STACK = value;
    }

    public static boolean getTrimEnabled() {
        return TRIM_STACK;
    }

    public static void setSuppressedEnabled(boolean value) {
        SHOW_SUPPRESSED = value;
    }

    public static boolean getSuppressedEnabled() {
        return SHOW_SUPPRESSED;
    }

    /**
     * Returns an empty string for a null throwable. Otherwise each section it appends, including
     * the recursive ones, starts with its own line break. Suppressed entries are indented one tab
     * further, while the cause keeps the current indent.
     */
    public static String formatThrowable(ThrowableInfo throwable, String indent, boolean isCause, boolean isSuppressed, Set<String> includePackages, Set<String> omitPackages, Set<String> omitMessages, int depth, boolean omitWrapped, boolean showPackages, boolean trimStack, boolean showSuppressed) {

        StringBuilder builder = new StringBuilder();
        if (throwable == null)
            return "";

        String typeName = throwable.getTypeName();
        StackTraceElement[] elements;
        // A positive depth keeps the leading frames unfiltered. Otherwise includePackages is the
        // keep list, and omitMessages is passed as the list of prefixes whose frames are dropped.
        if (depth > 0)
            elements = truncateStackTrace(throwable, depth);
        else
            elements = getFilteredStackTrace(throwable, includePackages, omitMessages);

        String message = throwable.getMessage();
        if (isBlank(message))
            message = throwable.getMessage();

        // Cause takes precedence when both flags are set. A top-level throwable gets no leading
        // line break or label.
        if (isCause) {
            builder.append(System.lineSeparator());
            builder.append(indent);
            builder.append("Caused by: ");
        }
        else if (isSuppressed) {
            builder.append(System.lineSeparator());
            builder.append(indent);
            builder.append("Suppressed: ");
        }

        builder.append(typeName);
        if (!isBlank(message)) {
            builder.append(": ");
            builder.append(message);
        }
        // consecutive frames under the same omitted package are collapsed into one line
        int matchCount = 0;
        String lastMatchedPrefix = null;
        StackTraceElement lastElement = null;
        // Trace with omitPackages {"java."} and frames app.A, java.x.B, java.y.C, app.D. app.A
        // prints directly. java.x.B opens a run, writes the at prefix and stores B with count 1,
        // and java.y.C raises the count to 2. At app.D the collapsed B is printed, then "java. ...
        // 1 more", and the count resets. The stored element is the first of its run.
        for (StackTraceElement element : elements) {
            String matchedPrefix = matchPrefix(element.getClassName(), omitPackages);
            if (matchedPrefix != null) {
                // A different omitted prefix closes the previous run before opening a new one.
                // With no open run the count is 0, so the summary call prints nothing.
                if (!matchedPrefix.equals(lastMatchedPrefix)) {
                    appendElementSummary(builder, lastMatchedPrefix, matchCount, lastElement, trimStack, showPackages, indent);
                    builder.append(System.lineSeparator());
                    builder.append(indent);
                    builder.append("\tat ");
                    lastMatchedPrefix = matchedPrefix;
                    lastElement = element;
                    matchCount = 1;
                }
                else
                    matchCount++;

                continue;
            }

            // appendElementSummary always returns 0, so this closes any open run and resets the
            // counter before a plain frame is printed.
            matchCount = appendElementSummary(builder, lastMatchedPrefix, matchCount, lastElement, trimStack, showPackages, indent);
            lastMatchedPrefix = null;

            builder.append(System.lineSeparator());
            builder.append(indent);
            builder.append("\tat ");

            // The check sits inside the loop, so a throwable with no selected frames formats
            // without a serializer. Frames that fall only in omitted runs still need one, in
            // appendElementSummary.
            if (serializer == null)
                throw new IllegalArgumentException("Stack trace element serializer not initialized.");

            builder.append(indent);
            builder.append(serializer.formatElement(element, trimStack, showPackages));
        }
        // Closes a run that reaches the last frame, since no plain frame follows to close it.
        appendElementSummary(builder, lastMatchedPrefix, matchCount, lastElement, trimStack, showPackages, indent);

        ThrowableInfo[] suppressed = throwable.getSuppressed();
        // Suppressed entries come before the cause, and each gets the same filters and depth as
        // its parent.
        if (suppressed != null && suppressed.length > 0 && showSuppressed) {
            for (ThrowableInfo s : suppressed) {
                builder.append(formatThrowable(s, indent + "\t", false, true, includePackages, omitPackages, omitMessages, depth, omitWrapped, showPackages, trimStack, showSuppressed));
            }
        }

        ThrowableInfo wrapped = throwable.getCause();
        // The cause is skipped when omitWrapped is set or when this throwable's type name starts
        // with a strict filter. Because this recursion is the only route to deeper causes, the
        // whole chain below is then left out.
        if (wrapped != null && !matchesAny(typeName, strictMessageFilters) && !omitWrapped) {
            builder.append(formatThrowable(wrapped, indent, true, false, includePackages, omitPackages, omitMessages, depth, omitWrapped, showPackages, trimStack, showSuppressed));
        }

        return builder.toString();
    }

    public static String formatMessages(Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        appendMessages(throwable, builder);
        return builder.toString();
    }

    /**
     * Recursively joins the non-blank messages along the cause chain; blank ones add no separator.
     * Example: messages "a", null, "b" give "a", a line break, then " - Caused by: b". If the
     * builder passed in is not empty, the separator also goes before the first message.
     */
    public static void appendMessages(Throwable throwable, StringBuilder builder) {
        if (throwable == null)
            return;

        String message = throwable.getMessage();
        if (!isBlank(message)) {
            if (builder.length() != 0) {
                builder.append(System.lineSeparator());
                builder.append(" - Caused by: ");
            }
            builder.append(message);
        }
        appendMessages(throwable.getCause(), builder);
    }

    /**
     * Returns the first prefix found while iterating, and a HashSet's order is unspecified. If
     * both "java." and "java.util." are present, either may be returned for java.util.List, which
     * changes how runs are split and labelled.
     */
    public static String matchPrefix(String className, Set<String> prefixes) {
        for (String prefix : prefixes) {
            if (className.startsWith(prefix))
                return prefix;
        }
        return null;
    }

    public static boolean matchesAny(String className, Set<String> prefixes) {
        return matchPrefix(className, prefixes) != null;
    }

    /**
     * Besides null, strings made only of characters up to and including space count as blank,
     * since trim removes them.
     */
    public static boolean isBlank(String string) {
        return string == null || string.trim().length() == 0;
    }

    /**
     * Included prefixes are checked first, so they win over omitted ones. Other frames wait in
     * preFilteredStack and are added only when a later included frame arrives, so frames after the
     * last included one are dropped. Example: include {"app."}, omit {"sun."} and frames java.A,
     * app.B, sun.C, java.D, app.E, java.F give java.A, app.B, java.D, app.E.
     */
    public static StackTraceElement[] getFilteredStackTrace(ThrowableInfo throwable, Set<String> includePrefixes, Set<String> omitPrefixes) {
        ArrayList<StackTraceElement> filteredStack = new ArrayList<>();
        ArrayList<StackTraceElement> preFilteredStack = new ArrayList<>();

        if (throwable == null)
            return filteredStack.toArray(new StackTraceElement[0]);

        TraceFrame[] frames = throwable.getFrames();
        for (TraceFrame frame : frames) {
            StackTraceElement element = frame.getElement();
            String className = element.getClassName();
            if (isBlank(className))
                continue;

            if (matchesAny(className, includePrefixes)) {
                filteredStack.addAll(preFilteredStack);
                preFilteredStack.clear();
                filteredStack.add(element);
                continue;
            }

            if (matchesAny(className, omitPrefixes))
                continue;

            preFilteredStack.add(element);
        }

        // nothing matched the included packages: fall back to every non-omitted frame
        if (filteredStack.isEmpty()) {
            filteredStack.addAll(preFilteredStack);
        }

        return filteredStack.toArray(new StackTraceElement[0]);
    }

    /**
     * Keeps the first maxDepth frames in order. A null throwable, or a maxDepth of zero or below,
     * gives an empty array.
     */
    public static StackTraceElement[] truncateStackTrace(ThrowableInfo throwable, int maxDepth) {
        ArrayList<StackTraceElement> truncatedStack = new ArrayList<>();
        if (throwable != null) {
            TraceFrame[] frames = throwable.getFrames();
            for (int i = 0; i < frames.length && i < maxDepth; i++) {
                truncatedStack.add(frames[i].getElement());
            }
        }

        return truncatedStack.toArray(new StackTraceElement[0]);
    }

    public static boolean isCausedBy(Throwable throwable, Class<?> causeClass) {
        return hasCause(throwable, causeClass, null);
    }

    /**
     * A blank causeMessage matches on class alone, and isCausedBy relies on this by passing null.
     */
    public static boolean hasCause(Throwable throwable, Class<?> causeClass, String causeMessage) {
        Throwable cause = findCause(throwable, causeClass, causeMessage, MAX_CAUSE_DEPTH);
        return cause != null;
    }

    public static Throwable getRootCause(Throwable throwable) {
        return unwrapCause(throwable, MAX_CAUSE_DEPTH);
    }

    /**
     * Follows getCause at most depth steps and returns the last throwable reached. Example: for
     * the chain A, B, C, depth 10 gives C, depth 1 gives B and depth 0 gives A.
     */
    public static Throwable unwrapCause(Throwable throwable, int depth) {
        if (throwable == null)
            return null;

        if (depth <= 0)
            return throwable;

        Throwable result = throwable.getCause();
        if (result == null) {
            return throwable;
        }

        return unwrapCause(result, depth - 1);
    }

    public static Throwable findCauseOfClass(Throwable throwable, Class<?> causeClass) {
        return findCause(throwable, causeClass, null, MAX_CAUSE_DEPTH);
    }

    /**
     * The class must be equal, not a subclass. The current throwable is tested before the depth
     * check, so depth d covers d+1 throwables.
     */
    public static Throwable findCauseOfType(Throwable throwable, Class<?> causeClass, int depth) {
        if (throwable == null)
            return null;

        if (throwable.getClass().equals(causeClass)) {
            return throwable;
        }

        if (depth <= 0)
            return null;

        Throwable result = throwable.getCause();
        if (result == null)
            return null;

        return findCauseOfType(result, causeClass, depth - 1);
    }

    public static Throwable findCause(Throwable throwable, Class<?> causeClass, String causeMessage, int depth) {
        if (throwable == null)
            return null;

        // When a message is given, both the class and the text must match. The text searched is
        // formatMessages of this throwable, which includes its causes' messages, so the match may
        // come from deeper in the chain. Both sides are lowercased, so case is ignored.
        if (isBlank(causeMessage)) {
            if (throwable.getClass().equals(causeClass)) {
                return throwable;
            }
        }
        else if (throwable.getClass().equals(causeClass) && formatMessages(throwable).toLowerCase().contains(causeMessage.toLowerCase())) {
            return throwable;
        }

        if (depth <= 0)
            return null;

        Throwable result = throwable.getCause();
        if (result == null)
            return null;

        return findCause(result, causeClass, causeMessage, depth - 1);
    }

    public static Throwable findCauseMatching(Throwable throwable, Class<?> causeClass, String causeMessage) {
        return findCause(throwable, causeClass, causeMessage, MAX_CAUSE_DEPTH);
    }

    /**
     * Because the field is static, the serializer set here is used by every later format call.
     */
    public static void setElementSerializer(ElementSerializer elementSerializer) {
        serializer = elementSerializer;
    }

    public static ElementSerializer getElementSerializer() {
        return serializer;
    }

    /**
     * Prints one closed run under an omitted prefix and returns 0 so the caller can reset its
     * count. A count of 0 prints nothing and a count of 1 prints the full frame. A count n above 1
     * prints the collapsed frame, the prefix and "... n-1 more", plus the source when showPackages
     * is set. Example: count 3 under "java." ends in "java. ... 2 more".
     */
    public static int appendElementSummary(StringBuilder builder, String omittedPackage, int matchCount, StackTraceElement lastElement, boolean trimStack, boolean showPackages, String indent) {
        if (matchCount > 0) {
            if (serializer == null)
                throw new IllegalArgumentException("Stack trace element serializer not initialized.");

            builder.append(indent);
            if (matchCount == 1)
                builder.append(serializer.formatElement(lastElement, trimStack, showPackages));
            else {
                builder.append(String.format("%s%s ... %d more", serializer.formatCollapsed(lastElement), omittedPackage, matchCount - 1));
                if (showPackages)
                    builder.append(serializer.formatSource(lastElement));
            }
        }

        return 0;
    }

    /**
     * Examples: ("core.jar", "lib") gives " [core.jar:lib]". ("core.jar", "core") gives "
     * [core.jar]", because the source already contains the location. (null, "lib") gives " [lib]",
     * and two nulls give "".
     */
    public static String formatOrigin(String codeSource, String location) {
        boolean hasSource = codeSource != null;
        boolean hasLocation = location != null;
        if (!hasSource && !hasLocation)
            return "";

        StringBuilder result = new StringBuilder();
        result.append(" [");
        if (hasSource)
            result.append(codeSource);

        if (hasLocation) {
            if (hasSource) {
                if (!codeSource.contains(location)) {
                    result.append(":");
                    result.append(location);
                }
            }
            else
                result.append(location);
        }

        result.append("]");

        return result.toString();
    }

    /**
     * Example: the resource URL jar:file:/libs/core.jar!/app/trace/X.class yields core.jar. A URL
     * without '!', as for a class in a plain directory, yields null. So do a null class and any
     * exception, such as calling getResource when getClassLoader returned null for a bootstrap
     * class.
     */
    public static String getJarFileName(Class<?> cls) {
        if (cls != null) {
            try {
                String className = cls.getName();
                ClassLoader classLoader = cls.getClassLoader();
                URL location = classLoader.getResource(className.replace('.', '/') + ".class");

                if (location != null) {
                    String path = location.toString();
                    // keep only the archive's file name, the part before '!' without its directories
                    int jarIndex = path.lastIndexOf('!');
                    if (jarIndex > 0) {
                        path = path.substring(0, jarIndex);

                        // Both forward slashes and backslashes are cut. A separator at index 0 is
                        // left in place, because the checks require an index above 0.
                        int lastIndex = path.lastIndexOf('/');
                        if (lastIndex > 0) {
                            path = path.substring(lastIndex + 1);
                        }
                        lastIndex = path.lastIndexOf('\\');
                        if (lastIndex > 0) {
                            path = path.substring(lastIndex + 1);
                        }
                        return path;
                    }
                }
            }
            catch (Exception ignored) {
            }
        }

        return null;
    }

    /**
     * The class's own Package is preferred, and the resolver is asked only when that is null. A
     * package found with no implementation version returns null without asking the resolver. Any
     * exception, such as from a null cls, also gives null.
     */
    public static String getPackageVersion(PackageResolver packageResolver, Class<?> cls, String packageName) {
        try {
            Package pkg = cls.getPackage();
            if (pkg != null)
                return pkg.getImplementationVersion();

            pkg = packageResolver.findPackage(cls.getClassLoader(), packageName);
            if (pkg != null)
                return pkg.getImplementationVersion();
        }
        catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Example: "app.trace.Outer$Inner" gives "app.trace". A name with no dot gives "", and so does
     * null.
     */
    public static String getPackageName(String className) {
        if (className == null)
            return "";

        int index = className.lastIndexOf(".");
        if (index >= 0) {
            return className.substring(0, index);
        }
        return "";
    }
}

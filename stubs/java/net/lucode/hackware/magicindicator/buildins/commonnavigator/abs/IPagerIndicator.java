// Stand-in for MagicIndicator (not served by Maven Central): the type of the line drawn under the
// selected tab. The app's adapters draw none (they return null), so it has no members here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}

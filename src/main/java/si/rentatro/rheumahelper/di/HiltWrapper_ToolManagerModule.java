/*
 * An empty final class holding no members or logic.
 */
package si.rentatro.rheumahelper.di;

public final class HiltWrapper_ToolManagerModule {
}

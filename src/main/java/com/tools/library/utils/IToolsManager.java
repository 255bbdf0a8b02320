package com.tools.library.utils;

import android.content.Context;

import com.tools.library.data.model.item.ToolUserInfo;
import com.tools.library.network.entity.ITool;

import java.text.Collator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * What the library needs from the app's tool catalogue: the user and locale the tools run for,
 * the tools by id, where their specs are stored, and who to tell when the catalogue changes.
 * The app's ToolsManager fills it.
 */
public abstract class IToolsManager<T extends ITool> {

    /** Tools by id, as last fetched. */
    protected final LinkedHashMap<String, T> visibleToolHashMap = new LinkedHashMap<>();

    private final List<OnToolsUpdateListener> onToolsUpdateListeners = new ArrayList<>();

    /** The API environment ("staging", "qa", "beta" or production), or a base URL, the report server follows. */
    private String serverEnviroment;

    public abstract ToolUserInfo getUserInfo();

    public abstract Locale getToolLocale();

    public abstract T getTool(String name);

    public abstract void logToolState(Context context, String toolId, String toolState, String toolLanguage,
                                      String toolVersion, String isPDFExportEnabled, String from);

    public abstract void persistToolInformation(Context context, List<T> tools);

    public String getServerEnviroment() {
        return serverEnviroment;
    }

    public void setServerEnviroment(String serverEnviroment) {
        this.serverEnviroment = serverEnviroment;
    }

    public void updateToolMaps(List<T> tools) {
        visibleToolHashMap.clear();
        for (T tool : tools) visibleToolHashMap.put(tool.getId(), tool);
    }

    /** The tools a list shows: all but the sub-tools, which open only from their parent tool. */
    public List<T> getActiveTools() {
        List<T> active = new ArrayList<>();
        for (T tool : visibleToolHashMap.values()) {
            if (!tool.isSubtool()) active.add(tool);
        }
        return active;
    }

    /** Sorts the tools by their title in the user's language. */
    public List<T> sortToolsNextView(List<T> tools) {
        Collator collator = Collator.getInstance(getToolLocale());
        tools.sort((a, b) -> collator.compare(a.getLocalizedTitle(), b.getLocalizedTitle()));
        return tools;
    }

    public void registerOnToolsUpdateListener(OnToolsUpdateListener listener) {
        if (!onToolsUpdateListeners.contains(listener)) onToolsUpdateListeners.add(listener);
    }

    public void unregisterOnToolsUpdateListener(OnToolsUpdateListener listener) {
        onToolsUpdateListeners.remove(listener);
    }

    public void triggerOnToolsUpdate() {
        for (OnToolsUpdateListener listener : new ArrayList<>(onToolsUpdateListeners)) listener.onToolsUpdated();
    }
}

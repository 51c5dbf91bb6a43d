/* Stand-in for Bukkit's ServerLinks: the links shown in the client's pause menu. */
package org.bukkit;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class ServerLinks {
    public enum Type {
        REPORT_BUG, COMMUNITY_GUIDELINES, SUPPORT, STATUS, FEEDBACK, COMMUNITY, WEBSITE, FORUMS,
        NEWS, ANNOUNCEMENTS
    }

    public record ServerLink(Type getType, String getDisplayName, URI getUrl) {
        @Override
        public String toString() {
            return (getType != null ? getType : getDisplayName) + " " + getUrl;
        }
    }

    private final List<ServerLink> links = new ArrayList<>();

    public List<ServerLink> getLinks() {
        return List.copyOf(links);
    }

    public ServerLink addLink(Type type, URI url) {
        links.add(new ServerLink(type, null, url));
        return links.get(links.size() - 1);
    }

    public ServerLink addLink(String displayName, URI url) {
        links.add(new ServerLink(null, displayName, url));
        return links.get(links.size() - 1);
    }

    public boolean removeLink(ServerLink link) {
        // By identity, as on a server: an equal link of another plug-in stays.
        return links.removeIf(each -> each == link);
    }
}

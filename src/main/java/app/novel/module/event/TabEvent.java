/*
 * A MainTabEvent subtype with no fields or behavior of its own.
 */
package app.novel.module.event;

import app.home.core.event.MainTabEvent;

public class TabEvent extends MainTabEvent {
}

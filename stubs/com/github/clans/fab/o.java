// Stand-in for Clans FloatingActionMenu.OnMenuToggleListener (obfuscated name com.github.clans.fab.o).
package com.github.clans.fab;

public interface o {
    void onMenuToggle(boolean opened);
}

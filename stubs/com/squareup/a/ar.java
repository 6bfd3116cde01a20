// Stand-in for Picasso's LoadedFrom (obfuscated name com.squareup.a.ar); same constants as Picasso.LoadedFrom.
package com.squareup.a;

public enum ar {
    MEMORY, DISK, NETWORK
}

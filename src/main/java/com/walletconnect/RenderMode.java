/*
 * Three rendering modes: override, open, or open combined with override.
 */
package com.walletconnect;

public enum RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE;
}

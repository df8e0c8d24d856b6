package com.bun.supplier;

/**
 * Stand-in for the MSA identifier SDK's listener (the SDK is not served by any registry here).
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier _supplier);
}

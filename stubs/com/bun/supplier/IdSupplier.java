package com.bun.supplier;

/**
 * Stand-in for the MSA identifier SDK's supplier: the identifiers the phone holds.
 */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}

package com.teltatro.qbonsdk.solomo.data;

/**
 * The summary of a PointResponse.
 */
public class Total {
}

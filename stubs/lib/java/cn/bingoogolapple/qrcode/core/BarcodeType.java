/*
 * Replacement for the unserved library cn.bingoogolapple.qrcode (BGAQRCode): which kinds of code a
 * scanning view looks for.
 */
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    /** Every kind zxing reads (the default). */
    ALL,
    /** Bar codes only: EAN, UPC, Code 39/93/128, Codabar, ITF. */
    ONE_DIMENSION
}

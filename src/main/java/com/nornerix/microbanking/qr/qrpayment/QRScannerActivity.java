package com.nornerix.microbanking.qr.qrpayment;

import com.journeyapps.barcodescanner.CaptureActivity;

/** The camera screen that reads the QR code (zxing's capture activity). */
public class QRScannerActivity extends CaptureActivity {
}

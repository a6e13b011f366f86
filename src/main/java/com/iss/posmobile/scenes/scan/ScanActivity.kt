package com.iss.posmobile.scenes.scan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.util.Log

import com.google.zxing.Result
import com.iss.posmobile.models.bus.HomeBusItem

import me.dm7.barcodescanner.zxing.ZXingScannerView

import org.greenrobot.eventbus.EventBus

class ScanActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    private var mScannerView: ZXingScannerView? = null

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        mScannerView = ZXingScannerView(this)   // Programmatically initialize the scanner view
        setContentView(mScannerView)               // Set the scanner view as the content view

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
               ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 0)
            }

        }

    }

    override fun onResume() {
        super.onResume()

        mScannerView!!.setResultHandler(this) // Register ourselves as a handler for scan results.
        mScannerView!!.startCamera()          // Start camera on resume
    }

    override fun onPause() {
        super.onPause()
        mScannerView!!.stopCamera()           // Stop camera on pause
    }

    override fun handleResult(rawResult: Result?) {
        // Post the scanned text to the home screen and close the scanner
        Log.v("", rawResult!!.text)
        Log.v("", rawResult.barcodeFormat.toString())

        EventBus.getDefault().postSticky(HomeBusItem(null,null,rawResult.text))
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode)
        {
            0 -> {
                // If request is cancelled, the result arrays are empty
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                }
                else
                {
                }
                return
            }

        }
    }
}

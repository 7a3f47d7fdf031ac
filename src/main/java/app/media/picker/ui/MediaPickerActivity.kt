package app.media.picker.ui

import androidx.appcompat.app.AppCompatActivity

/** The media picker screen (filled in by the picker issue). */
class MediaPickerActivity : AppCompatActivity()

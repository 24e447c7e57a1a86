/*
 * Each page is a bare full-size FrameLayout that is filled on bind. setItems swaps the list and
 * the loader together and redraws every page, so it has to run before any image page binds. For
 * each page, onBindViewHolder picks the video or the image branch from the NFT's mediaUrl.
 */
package com.walletconnect

import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/**
 * The NFTs' media, one page each: a video media URL plays in an ExoPlayer handed to
 * imagePreviewAction; anything else shows the NFT's image through the sheet's image loader.
 */
class ImageAdapter(private val imagePreviewAction: (String, ExoPlayer) -> kotlin.Unit) : RecyclerView.Adapter<ImageAdapter.Holder>() {
    private var items = listOf<NftItem>()
    /**
     * Stays null until setItems runs; the image branch dereferences it with !!.
     */
    private var imageLoader: ImageLoader? = null

    class Holder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    fun setItems(nfts: List<NftItem>, loader: ImageLoader) {
        items = nfts
        imageLoader = loader
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(FrameLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val nft = items[position]
        val context = holder.frame.context
        // Recycled frames still hold the previous page's TextureView or ImageView, so without
        // this, views would pile up in one page.
        holder.frame.removeAllViews()
        val media = nft.mediaUrl
        // The check is case-sensitive, so only a suffix of exactly ".mp4" plays; a null mediaUrl,
        // or one ending in ".MP4", shows the image instead.
        if (media != null && media.endsWith(".mp4")) {
            val player = ExoPlayer.Builder(context).build()
            player.setVideoTextureView(TextureView(context).also { holder.frame.addView(it) })
            player.setMediaItem(MediaItem.fromUri(media))
            player.prepare()
            // A new player is built and prepared on every bind; starting, holding and releasing it
            // is left to imagePreviewAction.
            imagePreviewAction(media, player)
        } else {
            val imageView = ImageView(context).also { holder.frame.addView(it) }
            // Loads nft.image, not mediaUrl, so a non-mp4 mediaUrl is never itself loaded.
            imageLoader!!.enqueue(ImageRequest.Builder(context).data(nft.image).target(imageView).build())
        }
    }
}

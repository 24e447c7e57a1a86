/*
 * Subclasses FirebaseMessagingService without overriding anything, so only the base behaviour
 * applies.
 */
package fenbenia.digital.app

import com.google.firebase.messaging.FirebaseMessagingService

class NotificationService : FirebaseMessagingService()

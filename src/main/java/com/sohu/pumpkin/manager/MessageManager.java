/*
 * Keeps one shared list that the instance lock guards: addMessage inserts at the front,
 * getMessages hands out a copy, and markRead sets flags in place. reportRead talks to the server
 * only and leaves the list untouched.
 */
package com.sohu.pumpkin.manager;

import com.sohu.pumpkin.model.Message;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.MessageApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The push messages received while the process lives, the newest first, with their read state;
 * reportRead tells the server that a message was read.
 */
public class MessageManager {

    private static final MessageManager instance = new MessageManager();

    private final List<Message> messages = new ArrayList<>();

    public static MessageManager getInstance() {
        return instance;
    }

    public synchronized void addMessage(Message message) {
        messages.add(0, message);
    }

    public synchronized List<Message> getMessages() {
        // The copy protects the list but not the messages, which are the same objects, so a later
        // markRead shows through a copy taken earlier.
        return new ArrayList<>(messages);
    }

    /**
     * Marks the message and the kept one with the same baseId as read.
     */
    public synchronized void markRead(Message message) {
        message.setRead(true);
        // Every kept message with a matching baseId is marked, so a message added twice is marked
        // in both places.
        for (Message m : messages) {
            if (m.getBaseId() == message.getBaseId()) {
                m.setRead(true);
            }
        }
    }

    public void reportRead(long baseId) {
        ApiClient.create(MessageApi.class)
                .reportRead(baseId)
                .compose(LifecycleUtils.<Void>applySchedulers())
                .subscribe(new ApiObserver<Void>() {
                });
    }
}

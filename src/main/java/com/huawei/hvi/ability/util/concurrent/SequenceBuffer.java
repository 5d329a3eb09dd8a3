package com.huawei.hvi.ability.util.concurrent;

import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Sequential buffer. A group of objects that need to be processed in the same thread in FIFO mode.
 */
public final class SequenceBuffer<ProductType> {
    /**
     * Message codes shared by every buffer on a worker; the buffer instance travels in the message
     * object.
     */
    private static final int DELAY_PRODUCE_MSG = 9526;

    private static final int NOTIFY_CONSUMER_MSG = 9527;

    private static final int CONSUME_COMPLETE_MSG = 9528;

    private static final String TAG = "SequenceBuffer";

    /**
     * Shared by every buffer built without a worker name; clear() never releases it.
     */
    private static final WorkerThread DEFAULT_WORKER;

    private final Object lock = new Object();

    private final Queue<ProductType> coreBuffer = new LinkedList<>();

    private final WorkerThread consumerWorker;

    private final String consumerWorkerName;

    private IConsumer registeredConsumer;

    static {
        DEFAULT_WORKER = WorkerThreadFactory.allocWorker("default-consumer-worker");
        DEFAULT_WORKER.setMessageProcessor(new InnerProcessor());
    }

    public SequenceBuffer(String worker) {
        if (worker == null) {
            consumerWorker = DEFAULT_WORKER;
            consumerWorkerName = null;
            Logger.i(TAG, "use default consumer thread");
            return;
        }

        String workerExpand = "consumer-worker-" + worker;
        consumerWorker = WorkerThreadFactory.allocWorker(workerExpand);
        consumerWorkerName = workerExpand;
        // Named workers may be shared between buffers, so an existing processor is kept instead of
        // replaced.
        if (!consumerWorker.isSetMessageProcessor()) {
            consumerWorker.setMessageProcessor(new InnerProcessor());
        }
        Logger.i(TAG, "use special consumer thread:" + consumerWorkerName);
    }

    public SequenceBuffer() {
        this(null);
    }

    public void clear() {
        // Only a dedicated named worker is released; the shared default worker stays alive.
        if (consumerWorkerName == null) {
            Logger.i(TAG, "default no need clear");
            return;
        }

        Logger.i(TAG, "clear worker:" + consumerWorkerName);
        WorkerThreadFactory.releaseWorker(consumerWorkerName);
    }

    /**
     * Register a consumer.
     *
     * @param consumer Consumer
     */
    public void registerConsumer(IConsumer consumer) {
        this.registeredConsumer = consumer;
    }

    /**
     * Put the product into the buffer.
     *
     * @param product product
     */
    public void produce(ProductType product) {
        produceInner(product);
    }

    /**
     * Put product into the warehouse in delayed mode.
     *
     * @param product product
     * @param delay   Duration
     */
    public void produceDelayed(ProductType product, long delay) {
        // The delayed product enters the buffer only when the message fires, on the consumer
        // thread.
        Message msg = obtainMessage(product, DELAY_PRODUCE_MSG);
        consumerWorker.sendMessageDelayed(msg, delay);
    }

    /**
     * Consume the complete. Consume the next buffered product.
     *
     * @param product Product that has been consumed
     */
    public void consumeComplete(ProductType product) {
        // Must be called after each product is handled, otherwise the buffer never advances to the
        // next item.
        Message msg = obtainMessage(product, CONSUME_COMPLETE_MSG);
        consumerWorker.sendMessage(msg);
    }

    private void produceInner(Object product) {
        // Throws on a null product because of hashCode().
        Logger.i(TAG, "put product into buffer:" + product.hashCode());

        // Insert the item into the buffer.
        boolean needConsume;
        synchronized (lock) {
            coreBuffer.add((ProductType) product);
            // Determine whether the consumption is required.
            needConsume = (coreBuffer.size() == 1);
        }

        // Notify the consumer when the product is the only one in the buffer.
        if (needConsume) {
            Message msg = obtainMessage((ProductType) product, NOTIFY_CONSUMER_MSG);
            consumerWorker.sendMessage(msg);
        }
    }

    @NonNull
    private Message obtainMessage(ProductType product, int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = MessageObjWrapper.from(this, product);
        return msg;
    }

    /**
     * With no consumer set, the notification is dropped and the head stays in the buffer, so the
     * queue stalls until a later consumeComplete.
     */
    private void consumeInner(Object product) {
        if (this.registeredConsumer == null) {
            Logger.w(TAG, "consumer not set");
            return;
        }

        Logger.i(TAG, "begin to consume product: " + product.hashCode());
        //notify consumer to consume the first element in coreBuffer
        this.registeredConsumer.productReady(product, this);
    }

    private void nextInner(Object product) {
        Logger.i(TAG, "try to get next product");

        // Obtain the data from the buffer and remove the original data at the same time.
        ProductType next = null;
        boolean needConsume = false;
        synchronized (lock) {
            // Check whether the element at the buffer header matches the current request product.
            ProductType header = coreBuffer.peek();
            // Identity comparison: a completion for anything but the current head is ignored, so
            // duplicate or stale completions do not skip items.
            if ((product != null) && (header != product)) {
                Logger.w(TAG, "completed product not match header:" + product.hashCode());
                return;
            }

            // Remove the header element.
            if (coreBuffer.poll() == null) {
                Logger.w(TAG, "buffer header exception");
            }

            // Check whether there is the next element.
            if (coreBuffer.size() >= 1) {
                next = coreBuffer.peek();
                needConsume = true;
            }
        }

        // Notify the consumer that the consumption is required.
        if (needConsume) {
            Message msg = obtainMessage(next, NOTIFY_CONSUMER_MSG);
            consumerWorker.sendMessage(msg);
        } else {
            Logger.i(TAG, "no more product");
        }
    }

    /**
     * Consumption.
     */
    public interface IConsumer<ProductType> {
        void productReady(ProductType product, SequenceBuffer<ProductType> buffer);
    }

    private static class InnerProcessor implements WorkerThread.IMessageProcessor {
        @SuppressWarnings("unchecked")
        @Override
        public void onMessage(Message msg) {
            // Every message on these workers is expected to carry a MessageObjWrapper.
            MessageObjWrapper wrap = (MessageObjWrapper) msg.obj;
            switch (msg.what) {
                case DELAY_PRODUCE_MSG:
                    wrap.buffer.produceInner(wrap.product);
                    break;
                case NOTIFY_CONSUMER_MSG:
                    wrap.buffer.consumeInner(wrap.product);
                    break;
                case CONSUME_COMPLETE_MSG:
                    wrap.buffer.nextInner(wrap.product);
                    break;
                default:
                    break;
            }
        }
    }

    private static class MessageObjWrapper {
        SequenceBuffer<?> buffer;
        Object product;

        static MessageObjWrapper from(SequenceBuffer<?> buffer, Object product) {
            MessageObjWrapper wrap = new MessageObjWrapper();
            wrap.buffer = buffer;
            wrap.product = product;
            return wrap;
        }
    }
}

/*
 * Ordered buffer: producers on any thread add products to a FIFO queue, and a registered consumer
 * receives them one at a time on a worker thread, getting the next only after it calls
 * consumeComplete. Each buffer posts messages to its worker, either a shared default or one
 * allocated by name, and InnerProcessor dispatches them by message code to produceInner,
 * consumeInner or nextInner. A product triggers delivery only when it makes the queue non-empty;
 * otherwise delivery waits for nextInner, which pops the completed head and delivers the new head.
 * The queue is accessed only under lock.
 */
package com.huawei.hvi.foundation.concurrent;

import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 有序缓存区 - 可以支持外部线程并发访问，生产者可以使用多个线程生产，产品按顺序逐个交给消费者
 * 消费者处理完一个产品后，才会收到下一个产品
 *
 */
public final class SequenceBuffer<ProductType> {
    private static final String TAG = "SequenceBuffer";

    /**
     * Message codes that InnerProcessor switches on; they only need to differ from each other.
     */
    private static final int DELAY_PRODUCE_MSG = 9526;

    private static final int NOTIFY_CONSUMER_MSG = 9527;

    private static final int CONSUME_COMPLETE_MSG = 9528;

    /**
     * Shared by every buffer built without a name; its processor is installed once in the static
     * block below.
     */
    private static final WorkerThread DEFAULT_WORKER = WorkerThreadFactory.allocWorker("default-consumer-worker");

    static {
        DEFAULT_WORKER.setMessageProcessor(new InnerProcessor());
    }

    private final WorkerThread consumerWorker;

    /**
     * Null for the default worker, which makes clear leave that shared worker running.
     */
    private final String consumerWorkerName;

    /**
     * Null causes each delivery to be logged and dropped, while the product stays at the head of
     * the queue.
     */
    private IConsumer registeredConsumer;

    /**
     * Guards coreBuffer; LinkedList is not thread-safe, and both produceInner and nextInner touch
     * the queue only while holding this lock.
     */
    private final Object lock = new Object();

    /**
     * 核心缓存区
     */
    private final Queue<ProductType> coreBuffer = new LinkedList<>();

    /**
     * 默认构造方法：共用公共线程资源
     */
    public SequenceBuffer() {
        this(null);
    }

    /**
     * 定制构造方法：定制线程名，标识单独使用的线程池接口
     *
     * @param consumerName consumer name
     */
    public SequenceBuffer(String consumerName) {
        super();
        if (consumerName == null) {
            consumerWorker = DEFAULT_WORKER;
            consumerWorkerName = null;
            Log.i(TAG, "use default consumer thread");
        } else {
            String threadName = "consumer-worker-" + consumerName;
            WorkerThread worker = WorkerThreadFactory.allocWorker(threadName);
            consumerWorker = worker;
            consumerWorkerName = threadName;
            // One processor is enough for any number of buffers on the worker, because each
            // message carries its target buffer.
            if (!worker.isSetMessageProcessor()) {
                worker.setMessageProcessor(new InnerProcessor());
            }

            Log.i(TAG, "use special consumer thread:" + threadName);
        }
    }

    /**
     * 处理消息，按消息类型分发到对应的缓存区
     */
    public static class InnerProcessor implements WorkerThread.IMessageProcessor {
        @Override
        public void onMessage(Message msg) {
            // The wrapper names the target buffer, which lets a single static processor serve many
            // buffers.
            MessageObjWrapper objWrapper = (MessageObjWrapper) msg.obj;
            switch (msg.what) {
                case DELAY_PRODUCE_MSG:
                    objWrapper.buffer.produceInner(objWrapper.product);
                    break;

                case NOTIFY_CONSUMER_MSG:
                    objWrapper.buffer.consumeInner(objWrapper.product);
                    break;

                case CONSUME_COMPLETE_MSG:
                    objWrapper.buffer.nextInner(objWrapper.product);
                    break;

                default:
                    break;
            }
        }

        private InnerProcessor() {
        }
    }

    /**
     * 消息内容包装类
     */
    public static class MessageObjWrapper {
        SequenceBuffer<?> buffer;

        Object product;

        private MessageObjWrapper() {
        }

        public static MessageObjWrapper from(SequenceBuffer<?> buffer, Object product) {
            MessageObjWrapper wrapper = new MessageObjWrapper();
            wrapper.buffer = buffer;
            wrapper.product = product;
            return wrapper;
        }
    }

    /**
     * 消费接口
     *
     * @param <ProductType> 产品
     */
    public interface IConsumer<ProductType> {
        /**
         * 产品就绪时回调
         *
         * @param product 产品
         * @param resultProcedure 所属的缓存区，消费完成后通过它通知完成
         */
        void productReady(ProductType product, SequenceBuffer<ProductType> resultProcedure);
    }

    /**
     * 将产品交给已注册的消费者
     */
    private void consumeInner(Object product) {
        if (registeredConsumer == null) {
            Log.w(TAG, "consumer not set");
            return;
        }

        Log.i(TAG, "begin to consume product: " + product.hashCode());
        registeredConsumer.productReady(product, this);
    }

    /**
     * 基于内部队列，获取队列中的下一个元素
     */
    private void nextInner(Object product) {
        // 执行该方法时，说明前一个已经执行完毕
        Log.i(TAG, "try to get next product");
        boolean needProduce = false;
        Object nextProduct;
        synchronized (lock) {
            // 判断队列头是否与换回的完成元素一致
            Object header = coreBuffer.peek();
            // Ignores a completion that does not match the head. Example: with queue [A, B],
            // completing A pops A and delivers B, and a second completion of A finds head B and is
            // ignored, so B is not skipped. A null product skips this check and pops the head
            // unconditionally.
            if (product != null && header != product) {
                Log.w(TAG, "completed product not match header:" + product.hashCode());
                return;
            }

            // An empty queue here means a completion arrived with nothing pending; it is logged
            // and treated as having no next product.
            if (coreBuffer.poll() == null) {
                Log.w(TAG, "buffer header exception");
            }

            if (coreBuffer.size() >= 1) {
                // peek, not poll: the delivered product stays at the head until its own completion
                // removes it.
                nextProduct = coreBuffer.peek();
                needProduce = true;
            } else {
                nextProduct = null;
            }
        }

        // 发出消费信号
        if (needProduce) {
            Message message = obtainMessage((ProductType) nextProduct, NOTIFY_CONSUMER_MSG);
            consumerWorker.sendMessage(message);
        } else {
            Log.i(TAG, "no more product");
        }
    }

    @NonNull
    private Message obtainMessage(ProductType product, int what) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = MessageObjWrapper.from(this, product);
        return message;
    }

    /**
     * 生产
     */
    private void produceInner(Object product) {
        // 将生产产品放入队列并判断是否需要发通知
        Log.i(TAG, "put product into buffer:" + product.hashCode());
        boolean signal = false;
        synchronized (lock) {
            coreBuffer.add((ProductType) product);
            // A size of 1 means the queue was empty, so no product is in flight. Example:
            // producing A delivers it at once, producing B only queues it, and completing A
            // delivers B.
            if (coreBuffer.size() == 1) {
                signal = true;
            }
        }

        if (signal) {
            // 通知消费者
            Message message = obtainMessage((ProductType) product, NOTIFY_CONSUMER_MSG);
            consumerWorker.sendMessage(message);
        }
    }

    /**
     * 释放定制的消费线程，默认线程无需释放
     */
    public void clear() {
        // Only named workers are released; the shared default worker stays alive.
        if (consumerWorkerName == null) {
            Log.i(TAG, "default no need clear");
            return;
        }

        Log.i(TAG, "clear worker:" + consumerWorkerName);
        WorkerThreadFactory.releaseWorker(consumerWorkerName);
    }

    /**
     * 通知消费完成，之后会交付下一个产品
     *
     * @param product 完成消费的产品
     */
    public void consumeComplete(ProductType product) {
        // Completion is handled on the consumer worker, so it is serialized with the delivery
        // messages.
        Message message = obtainMessage(product, CONSUME_COMPLETE_MSG);
        consumerWorker.sendMessage(message);
    }

    /**
     * 生产动作，生产者生产完毕之后需要调用 - 该接口将生产的产品传入队列
     *
     * @param product 生产的产品
     */
    public void produce(ProductType product) {
        // Runs on the caller's thread; only the queue update is locked, and delivery still happens
        // on the worker.
        produceInner(product);
    }

    /**
     * 延迟生产，在消费线程中将产品放入队列
     *
     * @param product 产品
     * @param delay 毫秒单位
     */
    public void produceDelayed(ProductType product, long delay) {
        // The product joins the queue only when the worker handles the message after the delay, so
        // its position depends on that moment, not on when this call was made.
        Message message = obtainMessage(product, DELAY_PRODUCE_MSG);
        consumerWorker.sendMessageDelayed(message, delay);
    }

    /**
     * 注册外部消费者
     *
     * @param consumer 消费者
     */
    public void registerConsumer(IConsumer<ProductType> consumer) {
        // Should be set before products arrive, since a delivery made while no consumer is
        // registered is not retried until the next completion.
        this.registeredConsumer = consumer;
    }
}
